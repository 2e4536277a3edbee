/*
 * Bottom sheet that maps four rows to optional callbacks from the constructor. Each row closes the
 * sheet first, then runs its callback. The tips row and the poster row are hidden when they have
 * nothing to show, and onStart sizes the window once it exists.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.ext.visibleOrGone

/**
 * 分享弹框：微信好友（wechatClick / shareClick）、朋友圈（momentsClick / weChatMomentsShare）、
 * 生成海报（posterMakeListener，有时才显示），tips 为顶部提示语
 */
class ShareCustomDialog(
    private val wechatClick: (() -> Unit)? = null,
    private val momentsClick: (() -> Unit)? = null,
    private val shareClick: (() -> Unit)? = null,
    private val weChatMomentsShare: (() -> Unit)? = null,
    private val posterMakeListener: (() -> Unit)? = null,
    private val tips: String? = null
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_share_custom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty or null tips string hides the row instead of leaving a blank line.
        view.findViewById<TextView>(R.id.tv_tips)?.apply {
            text = tips
            visibleOrGone(!tips.isNullOrEmpty())
        }
        // 点击后先关闭弹框再执行对应操作
        view.findViewById<View>(R.id.tv_wechat)?.setOnClickListener {
            // When both wechatClick and shareClick are given, wechatClick wins. When neither is
            // given, the tap only closes the sheet.
            dismiss()
            (wechatClick ?: shareClick)?.invoke()
        }
        view.findViewById<View>(R.id.tv_moments)?.setOnClickListener {
            // This works like the friend row: momentsClick takes precedence over
            // weChatMomentsShare.
            dismiss()
            (momentsClick ?: weChatMomentsShare)?.invoke()
        }
        view.findViewById<View>(R.id.tv_poster)?.apply {
            // The poster row appears only when a listener exists, so its click can never be a
            // no-op for a visible row.
            visibleOrGone(posterMakeListener != null)
            setOnClickListener {
                dismiss()
                posterMakeListener?.invoke()
            }
        }
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The window is set here rather than in onCreateView because it exists by onStart. It is
        // pinned to the bottom, full width, with its height set by the content.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
