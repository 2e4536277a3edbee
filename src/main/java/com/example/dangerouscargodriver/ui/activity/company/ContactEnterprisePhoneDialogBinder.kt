/*
 * Binds the contact dialog that ContactEnterpriseActivity shows: the company name, a close button
 * and a vertical list of the contacts passed in. Tapping a contact does not dial directly; it
 * calls the activity's mViewModel.saveGetPhoneLog with that contact's name and phone.
 */
package com.example.dangerouscargodriver.ui.activity.company

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.dangerouscargodriver.bean.CompanyContactModel
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.ui.activity.company.adapter.CompanyContactAdapter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 联系企业成功后的联系人弹框：点击联系人先记录（saveGetPhoneLog），记录成功后由页面拨号
 */
class ContactEnterprisePhoneDialogBinder(
    private val activity: ContactEnterpriseActivity,
    private val list: ArrayList<CompanyContactModel>
) : OnBindView<CustomDialog>(R.layout.dialog_contact_enterprise_phone) {

    override fun onBind(dialog: CustomDialog?, v: View?) {
        v?.findViewById<TextView>(R.id.tv_company)?.text = activity.co_name
        v?.findViewById<TextView>(R.id.tv_close)?.setOnClickListener { dialog?.dismiss() }
        // Nothing is listed if the layout has no rv_list.
        v?.findViewById<RecyclerView>(R.id.rv_list)?.let {
            val adapter = CompanyContactAdapter()
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            adapter.setList(list)
            // The position indexes adapter.data, which setList filled from list. The company id is
            // the activity's "co_id" intent extra, or 0 when that extra is absent.
            adapter.setOnItemClickListener { _, _, position ->
                activity.mViewModel.saveGetPhoneLog(
                    activity.intent.getIntExtra("co_id", 0),
                    adapter.data[position].name,
                    adapter.data[position].phone
                )
            }
        }
    }
}
