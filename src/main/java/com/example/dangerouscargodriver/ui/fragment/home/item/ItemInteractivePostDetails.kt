/*
 * A DslAdapter item that shows a post's rich-text content, its images stacked at full width, and a
 * delete action for the user's own post. The host assigns deleteArticle; the item only asks for
 * confirmation and then calls it.
 */
package com.example.dangerouscargodriver.ui.fragment.home.item

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.ext.visibleOrGone
import com.example.dangerouscargodriver.view.TipPopupTitleNewWindow
import com.zzhoujay.richtext.RichText

//互助圈帖子详情

class ItemInteractivePostDetails(val model: NewsInteractionModel, private val fm: FragmentManager) : DslAdapterItem() {

    //删除帖子
    var deleteArticle: () -> Unit = {}

    /**
     * findItemByTag locates this item by the tag.
     */
    init {
        itemTag = "ItemInteractivePostDetails"
        itemLayoutId = R.layout.item_interactive_post_details
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_content)?.let { RichText.from(model.content).into(it) }
        //图片
        itemHolder.v<LinearLayout>(R.id.ll_images)?.apply {
            // Rows are reused, so old image views are cleared first; otherwise each rebind would
            // append the images again.
            removeAllViews()
            model.images?.forEach { url ->
                val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                // Each image is 180dp tall with an 8dp gap above it and is cropped to fill the
                // width.
                addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(180f)).apply {
                    topMargin = SizeUtils.dp2px(8f)
                })
                Glide.with(imageView).load(url).into(imageView)
            }
        }
        //删除自己的帖子，确认后交给 deleteArticle
        itemHolder.view(R.id.tv_delete)?.visibleOrGone(model.is_mine == 1)
        // The delete button is visible only when is_mine is 1; the popup's confirm button
        // dismisses the popup and then calls deleteArticle.
        itemHolder.view(R.id.tv_delete)?.setOnClickListener {
            TipPopupTitleNewWindow(it.context, "提示", "确定删除该帖子吗？", { deleteArticle() }, "删除").showPopupWindow()
        }
    }
}
