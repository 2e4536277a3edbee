/*
 * Shows a two-item dialog and maps the picked row to 100 or 200; the cancel button and back or
 * outside dismissal both call onCancel.
 */
package com.example.dangerouscargodriver.view

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * 底部选项：100 相册，200 拍照
 */
object ActionSheet {

    @JvmStatic
    fun showSheet(context: Context, onSelect: (Int) -> Unit, onCancel: (() -> Unit)?) {
        AlertDialog.Builder(context)
            .setItems(arrayOf("从相册选择", "拍照")) { _, which -> onSelect(if (which == 0) 100 else 200) }
            .setNegativeButton("取消") { _, _ -> onCancel?.invoke() }
            .setOnCancelListener { onCancel?.invoke() }
            .show()
    }
}
