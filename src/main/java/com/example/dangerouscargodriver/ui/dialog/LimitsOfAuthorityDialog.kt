/*
 * Explains why location permission is requested. Both buttons record "show_permissions_dialog" in
 * SPUtil, close the dialog, and then run onRefuse or onAgree.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.utils.SPUtil

/**
 * 定位权限说明：同意后 onAgree 申请权限，不同意时 onRefuse 按拒绝权限加载。答复后记下 "show_permissions_dialog"，之后不再弹出
 */
class LimitsOfAuthorityDialog(private val onRefuse: () -> Unit, private val onAgree: () -> Unit) :
    BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    /**
     * Nothing is observed here.
     */
    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.tvTitle.text = "位置权限说明"
        vb.tvContent.text = "为了向您推荐附近的货源，需要获取您的位置信息，拒绝后将按全国推荐"
        vb.tvCancel.text = "不同意"
        vb.tvCancel.setOnClickListener {
            // The flag is written before the callback runs, so the answer is recorded even if the
            // callback leaves the page.
            SPUtil.put("show_permissions_dialog", true)
            dismiss()
            onRefuse()
        }
        vb.tvConfirm.text = "同意"
        vb.tvConfirm.setOnClickListener {
            // Writing the same flag on agree means the dialog is not shown again, whichever button
            // was chosen.
            SPUtil.put("show_permissions_dialog", true)
            dismiss()
            onAgree()
        }
    }
}
