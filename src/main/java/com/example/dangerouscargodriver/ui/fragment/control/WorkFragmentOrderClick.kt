/*
 * Handles the depart action on a work order. If the carrier has not submitted the pre-departure
 * check, the check page opens in a WebActivity and nothing else happens. Otherwise, an order with
 * an msds_id that also asks for a reminder shows a bottom dialog, and departure runs from the
 * dialog's callback. Every other order departs at once. Both departure paths go through
 * goCarProcedure, which hands the order to the fragment's goCar.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Intent
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.activity.WebActivity
import com.example.dangerouscargodriver.ui.dialog.DepartureReminderBottomDialog
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty

/**
 * 工作台订单出车点击：未提交出车检查时打开检查页；需要出车前提醒时先弹提醒 Dialog，否则直接走出车流程。
 */
internal class WorkFragmentOrderClick(private val workFragment: WorkFragment) :
    (Int, OrderListBean) -> Unit {
    override fun invoke(promptType: Int, bean: OrderListBean) {
        // Only an explicit 0 counts as not submitted; a null carrier_info or flag skips the check
        // page.
        if(bean.carrier_info?.is_submit_check_driving == 0){
            workFragment.startActivity(Intent(
                workFragment.requireContext(),
                WebActivity::class.java
            ).apply {
                putExtra("Url", "jump_url/departure_inspection?version=4.7.22&token=${AuthController.Instance().token}&tid=${bean.carrier_info?.tid}")
            })
            return
        }
        // Both conditions must hold: a non-empty msds_id and a reminder flag of exactly 1.
        if (dlcIsNotEmpty(bean.base_info?.msds_id) && bean.base_info?.order_remind_before_driving == 1) {
            // 需要出车前的提醒
            // Departure is handed to the dialog as its callback instead of running right away.
            DepartureReminderBottomDialog(bean.base_info?.msds_id, bean.base_info?.sg_name) {
                goCarProcedure(workFragment, bean)
            }.show(workFragment.childFragmentManager, "DepartureReminderBottomDialog")
        } else {
            // 不需要出车前提醒
            goCarProcedure(workFragment, bean)
        }

    }

    internal companion object {
        fun goCarProcedure(
            workFragment: WorkFragment,
            bean: OrderListBean,
        ) {
            // Shared by the immediate path and the dialog callback, so departure behaves the same
            // either way.
            workFragment.goCar(bean)
        }

    }
}
