/*
 * Asks the driver to confirm departure for the attached order and, on confirm, submits status 2010
 * through WorkViewModel. The first update that comes back toasts, tells the order list to refresh
 * through eventViewModel and closes the dialog. The open constructor lets subclasses swap the
 * three texts.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 协助录入订单的出车提醒：确认后提交出车 2010，成功后通知 eventViewModel.refreshOrderList 刷新工作台
 */
open class ReminderOfDepartureDialog(
    private val title: String = "出车提醒",
    private val content: String = "请确认车辆、驾驶员、押运员及随车证件齐全后出车",
    private val confirm: String = "确认出车"
) : BaseDialogFragment<WorkViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    /**
     * Returns this same instance with the order attached. Callers construct the dialog, or a
     * subclass, first and then chain this call.
     */
    fun newInstance(order: OrderListBean) = apply { arguments = Bundle().apply { putSerializable("order", order) } }

    override fun createObserver() {
        // Any emission counts as success. The refresh flag is set before dismiss, so the list
        // reloads even though this dialog is gone.
        mViewModel.updateOrderStatus.observe(this) {
            "出车成功".toast()
            eventViewModel.refreshOrderList.value = true
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if no order was attached. The !! checks below also throw at tap time if
        // base_info, order_id or current_user_type is null.
        val order = requireArguments().getSerializable("order") as OrderListBean
        vb.tvTitle.text = title
        vb.tvContent.text = content
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = confirm
        vb.tvConfirm.setOnClickListener {
            mViewModel.updateOrderStatus(order.base_info!!.order_id!!, order.base_info!!.current_user_type!!, 2010)
        }
    }
}
