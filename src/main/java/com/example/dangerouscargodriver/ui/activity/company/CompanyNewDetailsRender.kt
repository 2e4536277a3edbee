/*
 * Builds the company portal list as DslAdapter setup lambdas that CompanyNewDetailsActivity
 * applies to its adapter, plus handlers and listeners that call back into that activity and its
 * mViewModel. initViewRender shows a loading row until portal data arrives. infoRender then clears
 * every item and rebuilds the page in a fixed order. messageListRender appends message rows after
 * that page, so it must run after infoRender, because infoRender's clear would also remove them.
 * messageItemClick, shareDialogView and posterListener read from or write to the activity's view
 * model LiveData rather than holding any state of their own.
 */
package com.example.dangerouscargodriver.ui.activity.company

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.itemViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CompanyPortalInfo
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.ui.activity.company.item.MessageBoardCompanyItem
import com.example.dangerouscargodriver.ui.activity.company.item.PortalSectionItem
import com.example.dangerouscargodriver.ui.activity.company.item.SurroundingFacilityItem
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 企业门户列表的构建（CompanyNewDetailsActivity 使用）
 */

fun newDslAdapter(): DslAdapter = DslAdapter()

//单行提示条目
private fun textItem(tag: String, text: String) = DslAdapterItem().apply {
    // The tag tells the one-line rows apart, for example "view_loading" and
    // "view_empty_interaction".
    itemTag = tag
    itemLayoutId = R.layout.item_portal_text
    // The text is set on every bind from the captured string, and the call is skipped if the
    // layout has no tv_text.
    itemBindOverride = { itemHolder, _, _, _ ->
        itemHolder.tv(R.id.tv_text)?.text = text
    }
}

//定位并取得门户数据前的占位
fun initViewRender(): DslAdapter.() -> Unit = {
    addLastItem(textItem("view_loading", "正在获取企业信息..."))
}

/**
 * 整页门户：清空后依次为企业信息、服务内容、各栏目、周边企业、留言板标题与输入；留言由 messageListRender 接在末尾
 */
fun infoRender(activity: CompanyNewDetailsActivity, info: CompanyPortalInfo): DslAdapter.() -> Unit = {
    removeItemFromAll(adapterItems)
    activity.mEnterpriseInformationItem?.let { addLastItem(it) }
    activity.mInformationItem?.let { addLastItem(it) }
    //有内容的栏目才显示
    fun section(title: String, lines: List<String>?) {
        // A section with a null or empty list is left out entirely; the !! relies on dlcIsNotEmpty
        // having already rejected null.
        if (lines.dlcIsNotEmpty()) addLastItem(PortalSectionItem(title, lines!!))
    }
    info.around_the_region?.let {
        // This section always has exactly one line, so it appears whenever around_the_region is
        // present; missing counts print as 0, giving "…：同行企业0家，车辆0辆". In the sections below, a
        // missing *_list or list makes map return null, which removes that section.
        section("同行战况", listOf("${it.region_name ?: ""}：同行企业${it.company_count ?: 0}家，车辆${it.truck_count ?: 0}辆"))
    }
    section("商品公告", info.goods_list?.list?.map { "${it.goods_name ?: ""}  ${it.price ?: ""}" })
    section("货源信息", info.routes_list?.list?.map { "${it.from_city ?: ""} → ${it.to_city ?: ""}  ${it.sg_name ?: ""}" })
    section("车辆信息", info.truck_list?.list?.map { "${it.car_number ?: ""}  ${it.truck_type ?: ""}" })
    section("招聘信息", info.recruit_list?.list?.map { "${it.title ?: ""}  ${it.salary ?: ""}  ${it.city ?: ""}" })
    section("企业新闻", info.news_list?.list?.map { "${it.title ?: ""}  ${it.create_time ?: ""}" })
    info.invoice_detail?.let {
        // When invoice_detail exists, all four labelled lines are shown, and missing values leave
        // only the label, such as "税号：".
        section("发票信息", listOf("抬头：${it.invoice_title ?: ""}", "税号：${it.tax_number ?: ""}",
            "开户行：${it.bank_name ?: ""}", "账号：${it.bank_account ?: ""}"))
    }
    addLastItem(SurroundingFacilityItem(info.nearby_company))
    //留言板：标题与留言输入
    addLastItem(DslAdapterItem().apply {
        // The message-board header row has a fixed tag, unlike the per-message rows that
        // messageListRender appends after it.
        itemTag = "MessageBoardAddItem"
        itemLayoutId = R.layout.item_message_board_add
        // Adds a 10dp gap above this row.
        itemTopInsert = SizeUtils.dp2px(10f)
        // The click listener is set again on each bind, which replaces the previous one on a
        // recycled view.
        itemBindOverride = { itemHolder, _, _, _ ->
            val etMessage = itemHolder.v<EditText>(R.id.et_message)
            itemHolder.view(R.id.tv_send)?.setOnClickListener {
                // A user who is not logged in only gets the login dialog, and the typed text stays
                // in the field.
                if (!AuthController.Instance().checkLogin()) {
                    NotLoggedInDialog().show(activity.supportFragmentManager, "NotLoggedInDialog")
                } else if (etMessage?.text.dlcIsNotEmpty()) {
                    // Only non-empty text is sent, and the field is cleared right after the call
                    // without waiting for the server result.
                    activity.mViewModel.portalInteractionAdd(etMessage?.text.toString())
                    etMessage?.setText("")
                }
            }
        }
    })
}

//今日还未分享时的分享提示
fun shareDialogView(activity: CompanyNewDetailsActivity): OnBindView<CustomDialog> =
    object : OnBindView<CustomDialog>(R.layout.dialog_share_tip) {
        // The tip comes from the current portal info, and the default sentence is used when there
        // is no info yet or sharing_tips is null.
        override fun onBind(dialog: CustomDialog?, v: View?) {
            v?.findViewById<TextView>(R.id.tv_tips)?.text =
                activity.mViewModel.mCompanyPortalInfoLiveData.value?.sharing_tips ?: "分享企业门户，让更多人看到您的企业"
            v?.findViewById<View>(R.id.tv_close)?.setOnClickListener { dialog?.dismiss() }
            // The dialog is dismissed before shareCustom starts the share.
            v?.findViewById<View>(R.id.tv_share)?.setOnClickListener {
                dialog?.dismiss()
                activity.shareCustom()
            }
        }
    }

/**
 * 点击留言：按条目的 itemData（留言在列表中的序号）显示整条留言
 */
fun messageItemClick(activity: CompanyNewDetailsActivity): (View) -> Unit = { view ->
    val adapter = activity.vb.rvDsl.adapter as? DslAdapter
    val index = adapter?.adapterItems?.firstOrNull { it.itemViewHolder()?.itemView === view }?.itemData as? Int
    activity.mViewModel.interactListLiveData.value?.getOrNull(index ?: -1)?.let {
        // The title falls back to "留言"; the body is the content, a blank line, then the time. If
        // no adapter item owns the clicked view, or its itemData is not an Int, the index becomes
        // -1, getOrNull returns null and no dialog opens.
        MessageDialog.show(it.nickname ?: "留言", "${it.content ?: ""}\n\n${it.create_time ?: ""}", "知道了")
    }
}

//留言列表接在末尾（旧留言已由 infoRender 或页面的新增留言回调移除），没有留言时显示空提示
fun messageListRender(
    activity: CompanyNewDetailsActivity,
    list: MutableList<MessageBoardCompanyItem>?
): DslAdapter.() -> Unit = {
    if (list.dlcIsNotEmpty()) {
        // Items are appended in list order after whatever is already there, because this function
        // removes nothing.
        list!!.forEach { addLastItem(it) }
    } else {
        // A null or empty list produces a single placeholder row instead.
        addLastItem(textItem("view_empty_interaction", "暂无留言，快来抢沙发吧"))
    }
}

/**
 * 活动海报预加载结果：成功后发出海报地址（generatePortalPosterLiveData → 分享图片），失败提示
 */
fun posterListener(activity: CompanyNewDetailsActivity, url: String): RequestListener<Drawable> =
    object : RequestListener<Drawable> {
        // Called by Glide when the poster cannot be loaded.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The loading indicator is hidden on failure as well as on success.
            activity.dismissLoading()
            "海报生成失败".toast()
            // Returning false lets Glide go on with its normal failure handling for the target.
            return false
        }

        // The load only confirms that the image at url can be fetched, and the url itself is what
        // gets published.
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            activity.dismissLoading()
            // Setting the url here triggers the observer of generatePortalPosterLiveData, which
            // shares the image.
            activity.mViewModel.generatePortalPosterLiveData.value = url
            // Returning false lets Glide still deliver the drawable to the target.
            return false
        }
    }
