/*
 * Builds a CustomDialog with a title, HTML content and confirm and cancel buttons. Nothing shows
 * until showPopupWindow is called, and each call opens a new dialog.
 */
package com.example.dangerouscargodriver.view

import android.content.Context
import android.text.Html
import android.view.View
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 标题 + 富文本内容的确认弹窗
 */
class TipPopupTitleNewWindow(
    private val context: Context,
    private val title: String,
    private val content: String,
    private val onConfirm: (() -> Unit)?,
    private val confirmText: String?,
    private val cancelText: String? = null
) {

    fun showPopupWindow() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_tip_popup_title_new) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val vb = DialogTipPopupTitleNewBinding.bind(v)
                vb.tvTitle.text = title
                // Content is parsed as HTML, so <br/> breaks lines, as in the payment prompt.
                vb.tvContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                // Null button texts fall back to 确定 and 取消.
                vb.tvConfirm.text = confirmText ?: "确定"
                vb.tvCancel.text = cancelText ?: "取消"
                vb.tvConfirm.setOnClickListener {
                    // Dismisses before onConfirm runs; with a null onConfirm the button only
                    // closes the dialog.
                    dialog.dismiss()
                    onConfirm?.invoke()
                }
                vb.tvCancel.setOnClickListener { dialog.dismiss() }
            }
        }).setMaskColor(context.getColor(R.color.black30))
    }
}
