/*
 * Shows the enrollment reminder on the shared tip layout, where cancel closes it and confirm opens
 * the platform enrollment screen before closing.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.content.Intent
import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.ui.activity.platform.EnterPlatformActivity

/**
 * 未入驻提示：去入驻打开入驻平台
 */
class NotYetEnteredDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.tvTitle.text = "入驻提醒"
        vb.tvContent.text = "您还未入驻平台，入驻后即可接单出车"
        // Both button labels are set here, so neither layout default shows in this dialog.
        vb.tvCancel.text = "暂不入驻"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "去入驻"
        vb.tvConfirm.setOnClickListener {
            // The enrollment screen is started and the tip closed in the same tap; nothing waits
            // for a result from that screen.
            startActivity(Intent(requireContext(), EnterPlatformActivity::class.java))
            dismiss()
        }
    }
}
