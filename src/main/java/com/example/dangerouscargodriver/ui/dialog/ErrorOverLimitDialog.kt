/*
 * Shows a full-width, transparent-backed dialog for when too many wrong passwords have been
 * entered. It offers two choices: open the password-change web page in WebActivity, or just
 * dismiss. The account number given to the constructor is read back from the fragment arguments in
 * initView. Only that value reaches the click handler.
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
import com.example.dangerouscargodriver.databinding.DialogErrorOverLimitBinding
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.activity.WebActivity

/**
 *Description 密码错误次数超限弹框
 */
class ErrorOverLimitDialog(private var userAccountNo: String = ""): BaseDialogFragment<BaseViewModel, DialogErrorOverLimitBinding>(DialogErrorOverLimitBinding::inflate) {
    // Kept in the arguments as well, so the dialog that the system rebuilds with no arguments
    // after a rotation or a restored process keeps the account.
    init {
        arguments = bundleOf("userAccountNo" to userAccountNo)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The width is set to the screen's pixel width and the current height is kept, so the
        // dialog spans the screen. The transparent background lets the layout's own shape show
        // instead of the default dialog frame.
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The init block always writes this key, even as an empty string, so the !! fails only if
        // the arguments were replaced by a bundle without it.
        userAccountNo = requireArguments().getString("userAccountNo")!!
        vb.tvCancel.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            // The relative web path is built with the current token from AuthController, the
            // account number and eventName=changePwd. The dialog closes after the activity is
            // launched.
            intent.putExtra("Url", "webview/#/setting?version=4.7.22&token=${AuthController.Instance().getToken()}&appType=Android&user_account_no=${userAccountNo}&eventName=changePwd")
            startActivity(intent)
            dialog?.dismiss()
        }

        // Confirm does nothing but close the dialog.
        vb.tvConfirm.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
