/*
 * Turns one order's status, role and payment state into the labels for its action row, then passes
 * them to addOrderButtons, which rebuilds the container. The checks run in a fixed order. A cancel
 * record overrides everything, then statuses 10 and 40 are checked, then the contract branch for
 * sg_add_way 3. Any other sg_add_way, including null, falls to the shipper or carrier rules.
 */
package com.example.dangerouscargodriver.base

import android.content.Context
import android.widget.LinearLayout
import com.example.dangerouscargodriver.bean.OrderListBean

/**
 * 发布货源（sg_add_way 1）与合同派单（sg_add_way 3）订单的操作按钮，点击回调按钮文字与订单。
 * 货主 = current_user_type 3，其余为承运方；order_status 10 待接单 15 待出车 20 运输中 30 已送达 40 已完成：
 * - 有 cancel_info：只有「查看取消进度」
 * - 10、40：「删除订单」
 * 发布货源：货主 15~30 未付运费（pay_status 不是 1）「支付运费」，30 未付「确认磅单」、已付「确认支付」；
 *   承运方 15、20「我已送达」，30「上传磅单」
 * 合同派单：30 有驳回理由（receipt_refuse_reason）时先加「查看驳回理由」；货主 15「提醒出车」，30「确认磅单」
 *   「确认支付」；承运方 15「出车」，20 未装货「装货完成」、已装货（is_loaded 1）「卸货完成」，30 有驳回理由
 *   「上传磅单」，否则「我已送达」
 */
class BaseGoodsOrderChick(
    private val context: Context,
    private val data: OrderListBean,
    private val container: LinearLayout,
    private val onClick: (String, OrderListBean) -> Unit
) {

    fun onClickInit() {
        val labels = arrayListOf<String>()
        val status = data.status_info?.order_status
        val shipper = data.base_info?.current_user_type == 3
        val paid = data.payment_info?.pay_status == 1
        // Any cancel_info, even one with no fields, hides every other action.
        if (data.cancel_info != null) {
            labels.add("查看取消进度")
        } else if (status == 10 || status == 40) {
            labels.add("删除订单")
        } else if (data.base_info?.sg_add_way == 3) {
            // A blank or missing reason counts as not refused.
            val refused = !data.base_info?.receipt_refuse_reason.isNullOrEmpty()
            // This is added before the role buttons, so it comes first. For example, a refused
            // carrier order at 30 shows 查看驳回理由 and then 上传磅单.
            if (status == 30 && refused) labels.add("查看驳回理由")
            when {
                shipper && status == 15 -> labels.add("提醒出车")
                shipper && status == 30 -> labels.addAll(listOf("确认磅单", "确认支付"))
                !shipper && status == 15 -> labels.add("出车")
                !shipper && status == 20 -> labels.add(if (data.status_info?.is_loaded == 1) "卸货完成" else "装货完成")
                !shipper && status == 30 -> labels.add(if (refused) "上传磅单" else "我已送达")
            }
        } else if (shipper) {
            // A null status is not in the range. Example: an unpaid shipper order at 30 gets 支付运费
            // and then 确认磅单, while a paid order at 20 gets nothing.
            if (!paid && status in 15..30) labels.add("支付运费")
            if (status == 30) labels.add(if (paid) "确认支付" else "确认磅单")
        } else {
            if (status == 15 || status == 20) labels.add("我已送达")
            if (status == 30) labels.add("上传磅单")
        }
        // Each button passes its own label, together with the whole order, to onClick.
        addOrderButtons(context, container, labels) { onClick(it, data) }
    }
}
