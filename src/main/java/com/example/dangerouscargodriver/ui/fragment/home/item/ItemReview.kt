/*
 * One comment row showing name, content, time, a like count with a heart, a reply button, and a
 * preview of the first reply that links to all replies. Every action is a callback the host
 * assigns; the item only wires views to them. Reply checks login, then opens a bottom input whose
 * text goes to secondLevelRecover along with this comment.
 */
package com.example.dangerouscargodriver.ui.fragment.home.item

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CommentModel
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ext.visibleOrGone
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

//评论条目

class ItemReview(val model: CommentModel?, private val fm: FragmentManager) : DslAdapterItem() {

    //长按评论内容
    var tvContentOnLongClick: (View) -> Boolean = { false }

    //长按回复，参数为该条回复
    var tvOneReplayOnLongClick: (CommentModel?) -> Unit = {}

    //点赞评论
    var itemClickLike: () -> Unit = {}

    //回复评论：被回复的评论、回复内容
    var secondLevelRecover: (CommentModel?, String?) -> Unit = { _, _ -> }

    //查看全部回复
    var showSecondLevelRecoverDialog: () -> Unit = {}

    /**
     * likesCommentLiveData finds this item by "ItemReview_" + comment_id.
     */
    init {
        itemTag = "ItemReview_" + model?.comment_id
        itemLayoutId = R.layout.item_review
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        // 点赞后的 "update_like" 刷新也走这里：model 的点赞状态已由 ViewModel 按服务端结果更新
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_name)?.text = model?.nickname
        itemHolder.tv(R.id.tv_content)?.text = model?.content
        itemHolder.tv(R.id.tv_time)?.text = model?.create_time
        itemHolder.tv(R.id.tv_like)?.apply {
            // Zero or missing counts show no number, so 0 likes shows only the icon while 5 shows
            // "5".
            text = if ((model?.likes_count ?: 0) > 0) model?.likes_count.toString() else ""
            // An is_likes value of 2 picks the red heart; any other value, or a null model, shows
            // the plain one.
            val drawable = ContextCompat.getDrawable(
                context, if (model?.is_likes == 2) R.mipmap.ic_love_red else R.mipmap.ic_love
            )
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic size; without them the icon would not appear.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setCompoundDrawables(drawable, null, null, null)
            setOnClickListener { itemClickLike() }
        }
        itemHolder.view(R.id.tv_content)?.setOnLongClickListener { tvContentOnLongClick(it) }
        //回复
        itemHolder.view(R.id.tv_reply)?.setOnClickListener {
            // Logged-out users get NotLoggedInDialog on the fragment manager instead of the reply
            // input.
            if (AuthController.Instance().checkLogin()) showReplyDialog()
            else NotLoggedInDialog().show(fm, "NotLoggedInDialog")
        }
        //第一条回复与全部回复入口
        val children = model?.children
        // The preview block is gone when children is null or empty, so the branch below fills it
        // only for comments that have replies.
        itemHolder.view(R.id.ll_replay)?.visibleOrGone(children.dlcIsNotEmpty())
        if (children.dlcIsNotEmpty()) {
            // The !! cannot fail here, because dlcIsNotEmpty returned true only for a non-null,
            // non-empty collection.
            val first = children!![0]
            itemHolder.tv(R.id.tv_one_replay)?.apply {
                text = "${first.nickname ?: ""}：${first.content ?: ""}"
                setOnLongClickListener {
                    tvOneReplayOnLongClick(first)
                    true
                }
            }
            itemHolder.tv(R.id.tv_more_replay)?.apply {
                // With three replies this reads "共3条回复 >", a count that includes the previewed
                // first reply.
                text = "共${children.size}条回复 >"
                setOnClickListener { showSecondLevelRecoverDialog() }
            }
        }
    }

    //回复输入框
    private fun showReplyDialog() {
        BottomDialog(object : OnBindView<BottomDialog>(R.layout.dialog_bottom_review) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val etReview = v?.findViewById<EditText>(R.id.et_review)
                etReview?.hint = "回复 ${model?.nickname ?: ""}"
                v?.findViewById<View>(R.id.tv_send)?.setOnClickListener {
                    // Empty input keeps the dialog open; otherwise the text and this comment go to
                    // secondLevelRecover and the dialog closes.
                    if (etReview?.text.dlcIsNotEmpty()) {
                        secondLevelRecover(model, etReview?.text.toString())
                        dialog?.dismiss()
                    }
                }
            }
        }).show()
    }
}
