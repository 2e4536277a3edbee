/*
 * Shared base for the simple notice dialogs. Each subclass only fixes a title and content. Both
 * buttons just close the dialog, and show(fm) tags the fragment with the concrete class's simple
 * name.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding

/**
 * 提示框（认证状态、未绑卡）：标题 + 内容，「我知道了」关闭
 */
abstract class BaseTipDialog(private val title: String, private val content: String) :
    BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.tvTitle.text = title
        vb.tvContent.text = content
        // Cancel and confirm do the same thing; only the confirm label is replaced.
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "我知道了"
        vb.tvConfirm.setOnClickListener { dismiss() }
    }

    fun show(fm: FragmentManager) {
        // The tag is the subclass name, for example "ReviewDialog", so findFragmentByTag can find
        // each kind separately.
        show(fm, javaClass.simpleName)
    }
}

/**
 * 资料待审核
 */
class ReviewDialog : BaseTipDialog("审核中", "您的认证资料正在审核，审核通过后即可查看货源") {
    companion object {
        /**
         * Companion factories give each subclass a newInstance with no arguments.
         */
        fun newInstance() = ReviewDialog()
    }
}

/**
 * 未认证的个人司机：先添加车辆
 */
class AddVehiclesDialog : BaseTipDialog("添加车辆", "您还未完成认证，请先添加车辆并提交认证资料") {
    companion object {
        fun newInstance() = AddVehiclesDialog()
    }
}

/**
 * 未认证：先认证身份
 */
class AuthIdentityDialog : BaseTipDialog("身份认证", "您还未完成身份认证，认证后即可查看货源") {
    companion object {
        fun newInstance() = AuthIdentityDialog()
    }
}

/**
 * 资料待复审
 */
class ReviewHintDialog : BaseTipDialog("复审中", "您的认证资料正在复审，请耐心等待") {
    companion object {
        fun newInstance() = ReviewHintDialog()
    }
}
