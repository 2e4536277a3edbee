/*
 * Shows the shared title, content and two-button tip for a user who is not logged in: cancel only
 * closes it, while confirm opens the login screen and then closes the dialog.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.content.Intent
import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.ui.fragment.control.LoginActivity

/**
 * 未登录提示：去登录打开登录页
 */
class NotLoggedInDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.tvTitle.text = "提示"
        vb.tvContent.text = "您还未登录，请先登录"
        // The cancel button keeps whatever label the layout gives it; only the title, content and
        // confirm label are replaced here.
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "去登录"
        vb.tvConfirm.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            dismiss()
        }
    }
}
