/*
 * Shows a rejection reason with two actions. "我知道了" just closes the dialog. "拒绝订单" sends status
 * 1005, with the stored compensation and reason, through the parent fragment's WorkViewModel and
 * then closes right away.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 驳回理由（工作台只以 type 2 打开；type 与 order 本框不用）：「拒绝订单」用工作台的 WorkViewModel 提交 1005
 * （取消原因为该理由），工作台提示并刷新订单
 */
class RejectedDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    fun newInstance(
        orderId: Int,
        currentUserType: Int,
        type: Int,
        reason: String?,
        compensation: String? = null,
        order: OrderListBean
    ): RejectedDialog {
        val fragment = RejectedDialog()
        // Only the order id, user type, reason and compensation go into the arguments.
        // Compensation defaults to null, so it is read back as null unless given.
        fragment.arguments = Bundle().apply {
            putInt("order_id", orderId)
            putInt("current_user_type", currentUserType)
            putString("reason", reason)
            putString("compensation", compensation)
        }
        return fragment
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        vb.tvTitle.text = "驳回理由"
        vb.tvContent.text = args.getString("reason") ?: ""
        // Here the cancel slot carries the reject action, while the confirm slot only closes.
        vb.tvCancel.text = "拒绝订单"
        vb.tvCancel.setOnClickListener {
            // The call uses the parent fragment's view model rather than this dialog's own, so the
            // parent's observers receive the result. requireParentFragment throws unless this
            // dialog was shown through a child fragment manager.
            ViewModelProvider(requireParentFragment())[WorkViewModel::class.java].updateOrderStatus(
                args.getInt("order_id"), args.getInt("current_user_type"), 1005,
                args.getString("compensation"), args.getString("reason")
            )
            dismiss()
        }
        vb.tvConfirm.text = "我知道了"
        vb.tvConfirm.setOnClickListener { dismiss() }
    }
}
