package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding

/**
 * 未绑卡提示
 */
class UnboundCardTipsDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.tvTitle.text = "提示"
        vb.tvContent.text = "您还未开通钱包或绑定银行卡，请先开通钱包并绑定银行卡"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "我知道了"
        vb.tvConfirm.setOnClickListener { dismiss() }
    }
}
