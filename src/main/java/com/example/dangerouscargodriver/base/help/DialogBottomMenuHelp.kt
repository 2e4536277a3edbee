/*
 * Shows list dialogs anchored to the bottom of the screen for a long-pressed comment, and forwards
 * the chosen action to the detail page's view model.
 */
package com.example.dangerouscargodriver.base.help

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.dangerouscargodriver.bean.CommentModel
import com.example.dangerouscargodriver.viewmodel.InteractionDetailsViewModel

/**
 * 评论长按的底部菜单：自己的评论可删除，别人的评论可举报（理由取帖子的 tip_off_select）
 */
object DialogBottomMenuHelp {

    /**
     * owner 提供详情页的 InteractionDetailsViewModel；操作成功后调用 onDone
     */
    fun showMenuDialogInBottom(
        context: Context,
        owner: ViewModelStoreOwner,
        model: CommentModel?,
        onDone: () -> Unit,
        tipOffSelect: ArrayList<String>?,
        newsId: Int?,
        commentId: Int?
    ) {
        // A provider on the detail page's owner returns that page's existing instance, so results
        // reach the same model that its screen observes.
        val viewModel = ViewModelProvider(owner)[InteractionDetailsViewModel::class.java]
        // A null model, or any is_mine other than 1, takes the report path.
        if (model?.is_mine == 1) {
            showInBottom(context, arrayOf("删除")) {
                viewModel.delComment(commentId, onDone)
            }
        } else {
            showInBottom(context, arrayOf("举报")) {
                //举报理由
                val reasons = tipOffSelect.orEmpty().toTypedArray()
                // The tapped index picks from the same array the dialog listed, so it maps back to
                // the reason the user tapped.
                showInBottom(context, reasons) { which ->
                    viewModel.tipOff(newsId, commentId, reasons[which], onDone)
                }
            }
        }
    }

    private fun showInBottom(context: Context, items: Array<String>, onSelect: (Int) -> Unit) {
        // Gravity is set on the window of the dialog returned by show. If there is no window, the
        // dialog keeps its default position.
        AlertDialog.Builder(context)
            .setItems(items) { _, which -> onSelect(which) }
            .setNegativeButton("取消", null)
            .show()
            .window?.setGravity(Gravity.BOTTOM)
    }
}
