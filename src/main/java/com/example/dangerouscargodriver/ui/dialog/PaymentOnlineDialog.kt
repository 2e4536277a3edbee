/*
 * Shows the freight and payee from its arguments and, on confirm, submits the given order status
 * through WorkViewModel. Each emission of updateOrderStatus then toasts, raises the app-wide
 * pay-success flag and closes the dialog. So the dialog stays open from the tap until the view
 * model answers.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 在线支付运费：确认后提交订单状态 status（支付运费 1020），成功后通知 appViewModel.mOrderPayStatusSuccessful
 */
class PaymentOnlineDialog : BaseDialogFragment<WorkViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    /**
     * 只用到收款人、运费、状态与订单参数；title、bankName、payType、isDetails 及预留参数本框不用
     */
    fun newInstance(
        title: String?,
        cardName: String?,
        cardTelNo: String?,
        freight: String,
        bankName: String?,
        status: Int,
        orderId: Int?,
        currentUserType: Int?,
        payType: Int,
        isDetails: Boolean,
        reserved1: Any?,
        reserved2: Any?,
        reserved3: Any?,
        payeeChannel: Int?,
        reserved4: Any?,
        payeeBankAccountId: Int?
    ): PaymentOnlineDialog {
        // A null order id or user type is stored as 0, so initView can read every int key with
        // getInt. Freight is non-null and is stored as given.
        val fragment = PaymentOnlineDialog()
        fragment.arguments = Bundle().apply {
            putString("card_name", cardName)
            putString("card_tel_no", cardTelNo)
            putString("freight", freight)
            putInt("status", status)
            putInt("order_id", orderId ?: 0)
            putInt("current_user_type", currentUserType ?: 0)
        }
        return fragment
    }

    /**
     * The emitted value itself is ignored; any emission counts as success and sets
     * mOrderPayStatusSuccessful to true before dismissing.
     */
    override fun createObserver() {
        mViewModel.updateOrderStatus.observe(this) {
            "支付成功".toast()
            appViewModel.mOrderPayStatusSuccessful.value = true
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        vb.tvTitle.text = "支付运费"
        // Missing payee fields become empty strings. For example, freight "350" with no name and
        // no phone gives "运费：350元", then a new line with "收款人：" followed by a single space.
        vb.tvContent.text = "运费：${args.getString("freight")}元\n收款人：${args.getString("card_name") ?: ""} ${args.getString("card_tel_no") ?: ""}"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "确认支付"
        vb.tvConfirm.setOnClickListener {
            // The status sent is the one passed at creation, not a fixed code; the dialog closes
            // only from the observer above.
            mViewModel.updateOrderStatus(args.getInt("order_id"), args.getInt("current_user_type"), args.getInt("status"))
        }
    }
}
