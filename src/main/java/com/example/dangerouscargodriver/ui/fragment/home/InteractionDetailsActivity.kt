/*
 * Shows one post or official notice as a single DslAdapter list, with a bottom bar for liking,
 * commenting and sharing. A refresh asks the view model for the detail. The detail observer
 * rebuilds the fixed items at indices 0 to 2 (body, share row, platform statement), then requests
 * the first page of comments. A successful first comment page triggers the related-posts request,
 * and that item goes in at index 3, ahead of the comments appended after it. Adding or deleting a
 * comment, or a menu action on one, restarts the whole chain through autoRefresh. Both share paths
 * read the latest detail from the view model's LiveData at click time.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.findItemByTag
import com.angcyo.dsladapter.setHeight
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.activity.BaseAmazingActivity
import com.example.dangerouscargodriver.base.help.DialogBottomMenuHelp
import com.example.dangerouscargodriver.bean.CommentModel
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.databinding.ActivityInteractionDetailsBinding
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.init
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.ui.dialog.ShareCustomDialog
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemInteractionDetailsShare
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemInteractivePostDetails
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemOfficialPostDetails
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemRelatedRecommendation
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemReview
import com.example.dangerouscargodriver.utils.DlcTextUtils
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.example.dangerouscargodriver.utils.ShareUtils
import com.example.dangerouscargodriver.viewmodel.InteractionDetailsViewModel
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zzhoujay.richtext.RichText

/**
 * 互助圈详情界面
 */

class InteractionDetailsActivity :
    BaseAmazingActivity<ActivityInteractionDetailsBinding, InteractionDetailsViewModel>(
        ActivityInteractionDetailsBinding::inflate
    ) {

    /**
     * Inflated once and passed to each comment BottomDialog, so every dialog opened from the
     * bottom bar binds the same view instance and its EditText.
     */
    val customView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.dialog_bottom_review, null)
    }

    /**
     * Passed to each view model request and to the comment menus and reply dialog; it stays
     * nullable, and the calls receive it as it is.
     */
    var id: Int? = null

    override fun initView(savedInstanceState: Bundle?) {
        vb.title.headTitle.text = "详情"
        vb.title.ibBack.setOnClickListener { finish() }
        // The RichText cache directory is set up before any item is rendered and released again in
        // onDestroy through RichText.recycle.
        RichText.initCacheDir(this)
        // The first lambda reloads the detail, which starts the refresh chain. The second asks for
        // further comments with false, where the detail observer passes true. The commentList
        // observer tells the two results apart by loadType.
        vb.smlList.init(this, {
            mViewModel.newsInteractionDetail(id)
        }, {
            mViewModel.commentList(id, false)
        })
        //初始化Adapter
        vb.rvDsl.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        vb.rvDsl.adapter = dslAdapter
        DslItemDecoration().attachToRecyclerView(vb.rvDsl)
        dslAdapter.render {}
    }

    override fun initData() {
        // Starts the refresh chain: detail, then comments, then related posts.
        vb.smlList.autoRefresh()
    }

    /**
     * Although declared below initView, this initializer runs during construction, so the adapter
     * already exists when initView attaches it.
     */
    val dslAdapter = DslAdapter()

    override fun createObserver() {
        with(mViewModel) {
            newsInteractionDetailLiveData.observe(this@InteractionDetailsActivity) {
                dslAdapter.render {
                    // Type 1 renders an interactive post with a delete action; any other type
                    // renders an official notice. Each rebuild first removes the item with the
                    // same tag and then inserts it, so repeated refreshes keep one copy of each
                    // fixed item.
                    when (it.type) {
                        1 -> {//互助圈
                            //增加帖子详情
                            findItemByTag(ItemInteractivePostDetails::class.java.simpleName)?.let {
                                removeItem(it)
                            }
                            // The delete callback passes no id to the view model; its result is
                            // handled by the delNewsInteractionLiveData observer, which closes the
                            // screen.
                            insertItem(0, ItemInteractivePostDetails(it, supportFragmentManager).apply {
                                deleteArticle = {
                                    //删除文章
                                    mViewModel.delNewsInteraction()
                                }
                            })
                            //增加分享
                            findItemByTag(
                                ItemInteractionDetailsShare::class.java.simpleName
                            )?.let {
                                removeItem(it)
                            }
                            // Both share buttons read the detail LiveData when clicked, not this
                            // emission, so they share whatever detail is current.
                            insertItem(1, ItemInteractionDetailsShare().apply {
                                flWechatClick = {
                                    shareWechatClickUtil()
                                }
                                //分享到朋友圈
                                flMomentsClick = {
                                    mViewModel.getAppletWebUrl(newsInteractionDetailLiveData.value?.id)
                                }
                            })
                            //平台声明
                            findItemByTag(
                                "item_platform_statement"
                            )?.let {
                                removeItem(it)
                            }
                            // The explicit itemTag is what lets the next rebuild find and replace
                            // this anonymous item; only the statement text differs between the two
                            // branches.
                            insertItem(2, DslAdapterItem().apply {
                                itemTag = "item_platform_statement"
                                itemLayoutId = R.layout.item_platform_statement
                                itemBindOverride = { itemHolder, itemPosition, adapterItem, payloads ->
                                    itemHolder.tv(R.id.tv_text)?.text = "平台声明：内容观点仅代表作者本人，危司机互动仅提供信息发布和存储空间服务。"
                                }
                                itemBottomInsert = SizeUtils.dp2px(15f)
                            })
                        }
                        else -> {//公告详情
                            //增加帖子详情
                            findItemByTag(ItemOfficialPostDetails::class.java.simpleName)?.let {
                                removeItem(it)
                            }
                            insertItem(0, ItemOfficialPostDetails(it, supportFragmentManager))
                            //增加分享
                            findItemByTag(
                                ItemInteractionDetailsShare::class.java.simpleName
                            )?.let {
                                removeItem(it)
                            }
                            insertItem(1, ItemInteractionDetailsShare().apply {
                                flWechatClick = {
                                    shareWechatClickUtil()
                                }
                                //分享到朋友圈
                                flMomentsClick = {
                                    mViewModel.getAppletWebUrl(newsInteractionDetailLiveData.value?.id)
                                }
                            })
                            //平台声明
                            findItemByTag(
                                "item_platform_statement"
                            )?.let {
                                removeItem(it)
                            }
                            insertItem(2, DslAdapterItem().apply {
                                itemTag = "item_platform_statement"
                                itemLayoutId = R.layout.item_platform_statement
                                itemBindOverride = { itemHolder, itemPosition, adapterItem, payloads ->
                                    itemHolder.tv(R.id.tv_text)?.text = "平台声明：本平台提供的信息仅供参考，用户在使用这些信息时应自行判断其准确性和适用性，并承担相应的风险。"
                                }
                                itemBottomInsert = SizeUtils.dp2px(15f)
                            })
                        }
                    }
                    //移除评论
                    adapterItems.filterIsInstance<ItemReview>().forEach { item -> removeItem(item) }
                }
                //设置点赞数量
                with(vb.tvLike) {
                    // The like label is blank for a null or zero count: likes_count 0 gives "",
                    // and 12 gives "12". The heart is red only when is_likes equals 2, and any
                    // other value, null included, shows the plain icon.
                    text = if ((it?.likes_count ?: 0) > 0) it?.likes_count.toString() else ""
                    val drawable = ContextCompat.getDrawable(
                        this@InteractionDetailsActivity, if (it?.is_likes == 2) R.mipmap.ic_love_red else {
                            R.mipmap.ic_love
                        }
                    )
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so its
                    // intrinsic size is set first.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    setCompoundDrawables(drawable, null, null, null)
                }
                // The first comment page is requested only after the fixed items have been
                // rendered, so comment items are appended below them.
                mViewModel.commentList(id, true)
            }
            commentListLiveData.observe(this@InteractionDetailsActivity) {
                // The review counter is blank when total is missing or zero, in the same way as
                // the like count.
                vb.tvReview.text = if ((it.data?.total ?: 0) > 0) it.data?.total.toString() else ""
                when (it.loadType) {
                    RefreshData.SUCCESS -> {
                        // Related posts are fetched only after a first-page success, so loading
                        // more comments does not request them again.
                        mViewModel.newsInteractionList(id)
                        vb.smlList.finishRefresh(true)
                        //刷新评论列表
                        dslAdapter.render {
                            // Comments from the previous load are removed before the new page is
                            // appended, so a refresh does not duplicate them.
                            adapterItems.filterIsInstance<ItemReview>().forEach { item -> removeItem(item) }
                            it.data?.list?.forEach { comment -> addLastItem(getItemReview(comment)) }
                        }
                    }
                    RefreshData.LOADSUCCESS -> {
                        vb.smlList.finishLoadMore(true)
                        //加载更多评论
                        dslAdapter.render {
                            // A further page is appended after the existing comments, with no
                            // removal.
                            it.data?.list?.forEach { comment -> addLastItem(getItemReview(comment)) }
                        }
                    }
                    // NODATA ends loading with the no-more-data state; FAIL closes only the
                    // refresh header, and LOADFAIL only the load-more footer.
                    RefreshData.NODATA -> vb.smlList.finishLoadMoreWithNoMoreData()
                    RefreshData.FAIL -> vb.smlList.finishRefresh(false)
                    RefreshData.LOADFAIL -> vb.smlList.finishLoadMore(false)
                    else -> {}
                }
            }
            addCommentLiveData.observe(this@InteractionDetailsActivity) {
                // A full refresh reloads the detail and the first comment page, so counts and the
                // list reflect the new comment; cleanAll then closes every open BottomDialog.
                vb.smlList.autoRefresh()
                BottomDialog.cleanAll()
            }
            delCommentLiveData.observe(this@InteractionDetailsActivity) {
                vb.smlList.autoRefresh()
                BottomDialog.cleanAll()
            }
            likesNewsInteractionLiveData.observe(this@InteractionDetailsActivity) {
                // The label and icon come from the detail value currently held, not from this
                // emission's payload.
                vb.tvLike.text = newsInteractionDetailLiveData.value?.likeIsAlter()
                val drawable = ContextCompat.getDrawable(
                    this@InteractionDetailsActivity, if (newsInteractionDetailLiveData.value?.is_likes == 2) R.mipmap.ic_love_red else {
                        R.mipmap.ic_love
                    }
                )
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                vb.tvLike.setCompoundDrawables(drawable, null, null, null)
            }
            // The tag is built from the class name and the emitted value: 42 gives
            // "ItemReview_42". If no item matches, nothing happens; otherwise the "update_like"
            // payload makes that item rebind.
            likesCommentLiveData.observe(this@InteractionDetailsActivity) {
                (dslAdapter.findItemByTag(ItemReview::class.java.simpleName + "_" + it) as? ItemReview)?.updateAdapterItem("update_like")
            }
            delNewsInteractionLiveData.observe(this@InteractionDetailsActivity) {
                "删除成功".toast()
                finish()
                // After the screen closes, refreshData is set to "InteractionFragment" so that
                // listeners of the shared event view model can reload.
                eventViewModel.refreshData.value = "InteractionFragment"
            }
            newsInteractionListLiveData.observe(this@InteractionDetailsActivity) {
                // When the list is empty, the stale recommendation item is removed.
                // notifyDataChanged is needed there because the change is made outside a render
                // block.
                if (it.dlcIsNotEmpty()) {
                    dslAdapter.render {
                        //增加互动列表
                        findItemByTag(ItemRelatedRecommendation::class.java.simpleName)?.let {
                            removeItem(it)
                        }
                        // Index 3 places the list right after the platform statement and ahead of
                        // any comments already appended.
                        insertItem(3, ItemRelatedRecommendation().apply {
                            mNewsInteractionModel = it
                        })
                    }
                } else {
                    dslAdapter.findItemByTag(ItemRelatedRecommendation::class.java.simpleName)?.let {
                        dslAdapter.removeItem(it)
                    }
                    dslAdapter.notifyDataChanged()
                }
            }
            appletWebUrlLiveData.observe(this@InteractionDetailsActivity) {
                // The Moments text is "[危友圈]" followed by the post content for type 1, or by the
                // title otherwise, with HTML converted by Html.fromHtml in legacy mode.
                val strMoments =
                    "[危友圈]" + Html.fromHtml(
                        if (newsInteractionDetailLiveData.value?.type == 1) newsInteractionDetailLiveData.value?.content
                        else newsInteractionDetailLiveData.value?.title, Html.FROM_HTML_MODE_LEGACY
                    )
                // The link comes from the applet URL response, unlike the plain share path, which
                // uses the detail's wechat_app_link.
                val webUrl = it.url
                // The prefixed text is passed through formSubstring with 50 before sharing.
                val strMomentsFinal = DlcTextUtils().formSubstring(strMoments, 50)
                // The first image of the detail is the share icon; without images a fixed default
                // URL is used.
                val doorUrlIcon =
                    if (newsInteractionDetailLiveData.value?.images.dlcIsNotEmpty()) newsInteractionDetailLiveData.value?.images?.get(
                        0
                    ) else "https://cdn.example/image/Public/Images/upload/2339/2209/f732135ed2e5037460f57d3db33fd746.png"
                ShareUtils.shareWechatMoments(strMomentsFinal, "", doorUrlIcon, webUrl)
            }
        }
    }

    override fun initListener() {
        // All three bottom-bar views are routed to onClick below.
        setOnClick(vb.flLike, vb.flReview, vb.flShare)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_like -> {//点赞
                // Liking needs a logged-in user; otherwise NotLoggedInDialog is shown.
                if (AuthController.Instance().checkLogin()) {
                    mViewModel.likesNewsInteraction(id)
                } else NotLoggedInDialog().show(supportFragmentManager, "NotLoggedInDialog")
            }
            R.id.fl_review -> {//评论
                if (AuthController.Instance().checkLogin()) {
                    BottomDialog(object : OnBindView<BottomDialog>(customView) {
                        override fun onBind(
                            dialog: BottomDialog?, v: View?
                        ) {
                            // The comment sheet is given a fixed height of 150dp.
                            v?.setHeight(SizeUtils.dp2px(150f))
                            if (dialog?.dialogImpl?.imgTab != null) {
                                (dialog?.dialogImpl?.imgTab?.parent as ViewGroup).removeView(
                                    dialog.dialogImpl.imgTab
                                )
                            }
                            v?.findViewById<TextView?>(R.id.tv_send)?.setOnClickListener {
                                // Blank input sends nothing and leaves the dialog open. After a
                                // send, the dialog closes, and the addCommentLiveData observer
                                // refreshes the list.
                                if (v?.findViewById<EditText?>(R.id.et_review)?.text.dlcIsNotEmpty()) {
                                    mViewModel.addComment(v.findViewById<EditText>(R.id.et_review)!!.text.toString())
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }).apply {
                        setAllowInterceptTouch(false)
                        show()
                    }
                } else NotLoggedInDialog().show(supportFragmentManager, "NotLoggedInDialog")
            }
            R.id.fl_share -> {//分享
                // The share dialog offers the same two actions as the share row in the list.
                ShareCustomDialog(wechatClick = {
                    shareWechatClickUtil()
                }, momentsClick = {
                    mViewModel.getAppletWebUrl(mViewModel.newsInteractionDetailLiveData.value?.id)
                }).show(supportFragmentManager, "ShareCustomDialog")
            }
        }
    }

    //分享微信网页
    private fun shareWechatClickUtil() {
        // Built the same way as the Moments text: prefix, content or title by type, HTML
        // converted, then formSubstring with 50.
        val strWechat =
            "[危友圈]" + Html.fromHtml(
                if (mViewModel.newsInteractionDetailLiveData.value?.type == 1) mViewModel.newsInteractionDetailLiveData.value?.content
                else mViewModel.newsInteractionDetailLiveData.value?.title, Html.FROM_HTML_MODE_LEGACY
            )
        // The link comes from the detail itself, so this path needs no network request, unlike the
        // Moments path.
        val webUrl = mViewModel.newsInteractionDetailLiveData.value?.wechat_app_link
        val strWechatFinal = DlcTextUtils().formSubstring(strWechat, 50)
        val doorUrlIcon =
            if (mViewModel.newsInteractionDetailLiveData.value?.images.dlcIsNotEmpty()) mViewModel.newsInteractionDetailLiveData.value?.images?.get(
                0
            ) else "https://cdn.example/image/Public/Images/upload/2339/2209/f732135ed2e5037460f57d3db33fd746.png"
        ShareUtils.shareOneKeyShareTitleLinkImageUrl(
            strWechatFinal, webUrl, doorUrlIcon
        )
    }

    //获取评论Item
    private fun getItemReview(mCommentModel: CommentModel?): ItemReview {
        // Each comment item gets callbacks for menus, likes and replies. The item long-press and
        // the content long-press open the same menu for this comment, and return true to consume
        // the gesture. The reply long-press opens it for the pressed reply instead. Every menu
        // receives autoRefresh as its callback, so its actions reload the screen.
        return ItemReview(mCommentModel, supportFragmentManager).apply {
            itemLongClick = {
                //底部弹出显示Dialog
                DialogBottomMenuHelp.showMenuDialogInBottom(
                    this@InteractionDetailsActivity,
                    this@InteractionDetailsActivity,
                    mCommentModel,
                    { vb.smlList.autoRefresh() },
                    mViewModel.newsInteractionDetailLiveData.value?.tip_off_select,
                    id,
                    mCommentModel?.comment_id
                )
                true
            }
            //长按评论内容
            tvContentOnLongClick = {
                //底部弹出显示Dialog
                DialogBottomMenuHelp.showMenuDialogInBottom(
                    this@InteractionDetailsActivity,
                    this@InteractionDetailsActivity,
                    mCommentModel,
                    { vb.smlList.autoRefresh() },
                    mViewModel.newsInteractionDetailLiveData.value?.tip_off_select,
                    id,
                    mCommentModel?.comment_id
                )
                true
            }
            //长按回复
            tvOneReplayOnLongClick = {
                //底部弹出显示Dialog
                DialogBottomMenuHelp.showMenuDialogInBottom(
                    this@InteractionDetailsActivity,
                    this@InteractionDetailsActivity,
                    it,
                    { vb.smlList.autoRefresh() },
                    mViewModel.newsInteractionDetailLiveData.value?.tip_off_select,
                    id,
                    it?.comment_id
                )
            }
            //点赞评论
            itemClickLike = {
                if (AuthController.Instance().checkLogin()) {
                    // The comment like is sent by comment_id. Its result updates only the matching
                    // item through likesCommentLiveData, not the whole list.
                    mViewModel.likesComment(mCommentModel?.comment_id)
                } else NotLoggedInDialog().show(supportFragmentManager, "NotLoggedInDialog")
            }
            //回复评论
            secondLevelRecover = { repliedComment, content ->
                if (content.dlcIsNotEmpty()) {
                    // An inline reply is sent with the replied comment's id as the second
                    // argument; blank content sends nothing.
                    mViewModel.addComment(content!!, repliedComment?.comment_id)
                }
            }
            // Opens the second-level reply dialog for this comment, with the post id and the
            // detail's tip_off_select.
            showSecondLevelRecoverDialog = {
                SecondaryRecoveryBottomDialog().newInstance(
                    id,
                    mCommentModel?.comment_id,
                    mViewModel.newsInteractionDetailLiveData.value?.tip_off_select
                ).show(supportFragmentManager, "SecondaryRecoveryBottomDialog")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what RichText.initCacheDir set up in initView.
        RichText.recycle()
    }
}
