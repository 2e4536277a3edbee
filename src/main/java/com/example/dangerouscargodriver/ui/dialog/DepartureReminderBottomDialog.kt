/*
 * Shows a bottom sheet before the vehicle departs, naming the cargo and its safety data sheet id.
 * Only the confirm button runs onGo, and cancel just closes the dialog.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import android.view.Gravity
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding

/**
 * 出车前提醒（底部）：提示货物的安全技术说明书，确认后 onGo 继续出车
 */
class DepartureReminderBottomDialog(
    private val msdsId: String?,
    private val sgName: String?,
    private val onGo: () -> Unit
) : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    /**
     * Nothing is observed, because this dialog only shows text.
     */
    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Places the dialog window at the bottom of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        vb.tvTitle.text = "出车前提醒"
        // A null name or id is shown as empty, leaving "（）".
        vb.tvContent.text = "本次运输货物：${sgName ?: ""}\n出车前请阅读该货物的安全技术说明书（${msdsId ?: ""}）"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "我已阅读，出车"
        vb.tvConfirm.setOnClickListener {
            // The dialog closes before onGo runs, so the departure flow starts after the dialog is
            // gone.
            dismiss()
            onGo()
        }
    }
}
