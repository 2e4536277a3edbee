/*
 * A DslAdapter item that lists related posts as single-line text rows, followed by a 15dp bottom
 * gap. The host fills mNewsInteractionModel before binding. Each bind rebuilds the rows from it,
 * and tapping a row routes to the InteractionDetails page with that post's id.
 */
package com.example.dangerouscargodriver.ui.fragment.home.item

import android.text.Html
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.therouter.TheRouter

//相关推荐

class ItemRelatedRecommendation : DslAdapterItem() {

    //相关帖子列表
    var mNewsInteractionModel: ArrayList<NewsInteractionModel>? = null

    /**
     * findItemByTag locates this item by the tag.
     */
    init {
        itemTag = "ItemRelatedRecommendation"
        itemLayoutId = R.layout.item_related_recommendation
        itemBottomInsert = SizeUtils.dp2px(15f)
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.v<LinearLayout>(R.id.ll_list)?.apply {
            // Clears the previous bind's rows so the list matches the current model and does not
            // grow on rebind; a null list leaves it empty.
            removeAllViews()
            // 帖子显示内容，公告显示标题；点击打开该条详情
            mNewsInteractionModel?.forEach { model ->
                addView(TextView(context).apply {
                    // Type 1 shows content and any other type shows title; a null pick becomes an
                    // empty string before HTML parsing, and the row is cut to one line with an
                    // ellipsis.
                    text = Html.fromHtml((if (model.type == 1) model.content else model.title) ?: "", Html.FROM_HTML_MODE_LEGACY)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    setPadding(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f))
                    setOnClickListener {
                        // A null id is sent as 0.
                        TheRouter.build("vsiji/activity/InteractionDetails")
                            .withInt("id", model.id ?: 0)
                            .navigation(context)
                    }
                })
            }
        }
    }
}
