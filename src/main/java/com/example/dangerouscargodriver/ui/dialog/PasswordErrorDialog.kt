/*
 * Shows a password-error dialog with a caller-supplied message, offering a reset through
 * WebActivity or a retry that just closes. It reuses a generic title/content/two-button layout and
 * overwrites its title and button labels in code. The message and account number pass through the
 * fragment arguments and are read back in initView before any view is filled.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.os.bundleOf
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.activity.WebActivity

/**
 *Description 密码错误弹框
 */
class PasswordErrorDialog(var message: String = "", private var userAccountNo: String = ""): BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {
    // Kept in the arguments as well, so the dialog that the system rebuilds with no arguments
    // after a rotation or a restored process shows the same message and account.
    init {
        arguments = bundleOf("string" to message, "userAccountNo" to userAccountNo)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Makes the dialog span the full screen width while keeping its current height. The
        // transparent background hides the default dialog frame.
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys are always written in init, so these !! calls hold unless the arguments bundle
        // is swapped for one missing them.
        message = requireArguments().getString("string")!!
        userAccountNo = requireArguments().getString("userAccountNo")!!
        // These texts replace whatever the shared layout defines, so this dialog always reads as a
        // password error whatever the layout's defaults are.
        vb.tvTitle.text = "密码错误"
        vb.tvContent.text = message
        vb.tvCancel.apply {
            text = "重置密码"
            setOnClickListener {
                val intent = Intent(context, WebActivity::class.java)
                // The change-password page gets the current token, the account number and
                // eventName=changePwd. The dialog then closes.
                intent.putExtra("Url", "webview/#/setting?version=4.7.22&token=${AuthController.Instance().getToken()}&appType=Android&user_account_no=${userAccountNo}&eventName=changePwd")
                startActivity(intent)
                dialog?.dismiss()
            }
        }
        vb.tvConfirm.apply {
            text = "重试"
            // Retry only closes the dialog.
            setOnClickListener {
                dialog?.dismiss()
            }
        }
    }
}
