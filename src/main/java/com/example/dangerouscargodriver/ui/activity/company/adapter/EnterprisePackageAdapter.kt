/*
 * Binds each SetMealModel to an item_set_meal card. When the item has a tag, the card gets the
 * yellow background and shows the tag. Otherwise it gets the white background and the tag view is
 * hidden. On every bind, ll_more is rebuilt with one dotted TextView per entry in more.
 */
package com.example.dangerouscargodriver.ui.activity.company.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.SetMealModel
import com.example.dangerouscargodriver.utils.dlcIsEmpty
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty

class EnterprisePackageAdapter : BaseQuickAdapter<SetMealModel, BaseViewHolder>(R.layout.item_set_meal) {

    override fun convert(holder: BaseViewHolder, item: SetMealModel) {
        holder.setBackgroundResource(
            R.id.cl_main,
            if (dlcIsNotEmpty(item.tag)) R.drawable.bg_log_rounded_yellow_10_lin_1
            else R.drawable.bg_log_rounded_ffffff_10_lin_1
        )
            .setGone(
                R.id.tv_tag,
                dlcIsEmpty(item.tag)
            )
            .setText(R.id.tv_tag, item.tag)
            .setText(R.id.tv_desc, item.desc)
            .setText(R.id.tv_amount, item.amount)
            .setText(R.id.tv_num, item.num)
            .setGone(R.id.ll_more, dlcIsEmpty(item.more))

        val more = holder.getView<LinearLayout>(R.id.ll_more)

        // Rows are recycled, so lines added for an earlier item must be cleared first. Without
        // this they would pile up.
        more.removeAllViews()

        if (dlcIsNotEmpty(item.more)) {
            item.more?.forEach {

                val textView = TextView(context).apply {
                    text = it
                    textSize = 13f
                    setTextColor(ContextCompat.getColor(context, R.color.c_666666))

                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to its minimum size.
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_yellow_dian)?.apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }

                    setCompoundDrawables(drawable, null, null, null)
                    compoundDrawablePadding = SizeUtils.dp2px(2f)
                }

                // The margin is set only after addView because the child gets its
                // LinearLayout.LayoutParams when it is added. Before that, layoutParams is null
                // and the cast would throw.
                more.addView(textView)

                (textView.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, SizeUtils.dp2px(5f))
            }
        }
    }
}
