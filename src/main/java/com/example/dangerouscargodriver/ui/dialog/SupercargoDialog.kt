package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 未填押运员时出车确认：确认后提交出车 2010，成功后通知 eventViewModel.refreshOrderList 刷新工作台
 */
class SupercargoDialog : BaseDialogFragment<WorkViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    fun newInstance(order: OrderListBean): SupercargoDialog {
        val fragment = SupercargoDialog()
        fragment.arguments = Bundle().apply { putSerializable("order", order) }
        return fragment
    }

    override fun createObserver() {
        mViewModel.updateOrderStatus.observe(this) {
            "出车成功".toast()
            eventViewModel.refreshOrderList.value = true
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val order = requireArguments().getSerializable("order") as OrderListBean
        vb.tvTitle.text = "押运员提醒"
        vb.tvContent.text = "该订单未添加押运员，是否继续出车？"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "继续出车"
        vb.tvConfirm.setOnClickListener {
            mViewModel.updateOrderStatus(order.base_info!!.order_id!!, order.base_info!!.current_user_type!!, 2010)
        }
    }
}
