/*
 * Builds the action labels for an order and renders them through addOrderButtons, the shared
 * helper that BaseGoodsOrderChick also calls to style and lay out its buttons. The when stops at
 * its first matching branch. So an order at 10 or 40 shown outside the details page gets no button
 * at all, instead of falling through to the role checks.
 */
package com.example.dangerouscargodriver.base

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.OrderListBean

/**
 * 派单发货等订单（sg_add_way 不是 1、3）的操作按钮，点击回调按钮文字与订单。
 * 货主 = current_user_type 3，其余为承运方；order_status 10 待接单 15 待出车 20 运输中 30 已送达 40 已完成：
 * - 有 cancel_info：只有「查看取消进度」
 * - 10、40：「删除订单」，只在详情页（isDetails）显示
 * - 货主：15「提醒出车」，30「确认磅单」
 * - 承运方：15「出车」，20 未装货「装货完成」、已装货（is_loaded 1）「卸货完成」
 */
class BaseOrderChick(
    private val context: Context,
    private val data: OrderListBean?,
    private val container: LinearLayout,
    private val isDetails: Boolean,
    private val onClick: (String, OrderListBean) -> Unit
) {

    fun fragmentInit() {
        val labels = arrayListOf<String>()
        val order = data
        // A null order leaves the labels empty, so no button is created and the forced unwrap in
        // the click handler is never reached.
        if (order != null) {
            val status = order.status_info?.order_status
            val shipper = order.base_info?.current_user_type == 3
            when {
                order.cancel_info != null -> labels.add("查看取消进度")
                status == 10 || status == 40 -> if (isDetails) labels.add("删除订单")
                shipper && status == 15 -> labels.add("提醒出车")
                shipper && status == 30 -> labels.add("确认磅单")
                !shipper && status == 15 -> labels.add("出车")
                // Statuses with no branch, such as a shipper at 20 or a carrier at 30, produce no
                // buttons.
                !shipper && status == 20 -> labels.add(if (order.status_info?.is_loaded == 1) "卸货完成" else "装货完成")
            }
        }
        addOrderButtons(context, container, labels) { onClick(it, order!!) }
    }
}

/**
 * 按文字依次放入按钮（先清空容器）
 */
internal fun addOrderButtons(context: Context, container: LinearLayout, labels: List<String>, onClick: (String) -> Unit) {
    // Clearing first lets a reused row be bound again without stacking old buttons. An empty label
    // list leaves the row empty.
    container.removeAllViews()
    for (label in labels) {
        val button = TextView(context)
        button.text = label
        button.textSize = 13f
        button.gravity = Gravity.CENTER
        button.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        button.setBackgroundResource(R.drawable.bg_log_rounded_yellow_30)
        button.setPadding(SizeUtils.dp2px(14f), SizeUtils.dp2px(5f), SizeUtils.dp2px(14f), SizeUtils.dp2px(5f))
        // The callback receives the label text itself, so handlers must match these exact strings.
        button.setOnClickListener { onClick(label) }
        // Every button gets an 8dp left margin, including the first.
        container.addView(button, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { leftMargin = SizeUtils.dp2px(8f) })
    }
}
