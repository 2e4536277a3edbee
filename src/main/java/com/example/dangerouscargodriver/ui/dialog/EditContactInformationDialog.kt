/*
 * Edits a company's contact name and phone. The CompanyInfo comes in through arguments, the fields
 * are checked, and the save goes through the hosting activity's CompanyNewDetailsViewModel. On
 * success it posts a refresh event so the portal page reloads, then closes.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.example.dangerouscargodriver.bean.CompanyInfo
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.viewmodel.CompanyNewDetailsViewModel

/**
 * 编辑企业联系方式：保存到服务端后通知企业门户刷新（eventViewModel.refreshData）
 */
class EditContactInformationDialog : DialogFragment() {

    /**
     * An instance method that builds a new dialog; info is stored as a Serializable under "info".
     */
    fun newInstance(info: CompanyInfo?): DialogFragment = EditContactInformationDialog().apply {
        arguments = Bundle().apply {
            putSerializable("info", info)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_edit_contact_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is null if there were no arguments or the value is not a CompanyInfo; co_id
        // is then sent as null.
        val info = arguments?.getSerializable("info") as? CompanyInfo
        // The !! makes the dialog fail at once if the layout lacks et_name or et_phone.
        val etName = view.findViewById<EditText>(R.id.et_name)!!
        val etPhone = view.findViewById<EditText>(R.id.et_phone)!!
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            // Name is checked before phone, and only for emptiness, so whitespace-only input
            // passes.
            if (etName.text.isNullOrEmpty()) {
                "请输入联系人".toast()
            } else if (etPhone.text.isNullOrEmpty()) {
                "请输入联系电话".toast()
            } else {
                // 用企业门户页面的 ViewModel 提交
                ViewModelProvider(requireActivity())[CompanyNewDetailsViewModel::class.java].editCompanyContact(
                    info?.co_id, etName.text.toString(), etPhone.text.toString()
                ) {
                    "保存成功".toast()
                    // Observers of refreshData filter on this page name.
                    eventViewModel.refreshData.value = "CompanyNewDetailsActivity"
                    // The success callback may arrive after state is saved, and this dismiss does
                    // not throw in that case.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only from onStart, so it is widened here to full width with
        // wrap-content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
