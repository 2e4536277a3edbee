/*
 * Lets the user send a name, phone and requirement to a company and reacts to what the view model
 * reports back. initData prefills the form from the app-wide user info and the intent, and onClick
 * validates it before calling contactCompany. Three observers handle the results: a successful
 * send clears the form and shows a reused bottom dialog, a phone-log result opens the dialer, and
 * a no-times result opens a two-tab package dialog. In that package dialog, the pager's height
 * follows whichever page is current.
 */
package com.example.dangerouscargodriver.ui.activity.company

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.adapter.ActivityVPAdapter
import com.example.dangerouscargodriver.base.activity.BaseAmazingActivity
import com.example.dangerouscargodriver.base.help.ViewPager2Delegate
import com.example.dangerouscargodriver.databinding.ActivityContactEnterpriseBinding
import com.example.dangerouscargodriver.ext.logd
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.getAppViewModel
import com.example.dangerouscargodriver.ui.activity.company.fragment.EnterprisePackageFragment
import com.example.dangerouscargodriver.utils.DlcTextUtils
import com.example.dangerouscargodriver.utils.dlcIsEmpty
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.example.dangerouscargodriver.utils.img.RegexUtils
import com.example.dangerouscargodriver.viewmodel.ContactEnterpriseViewModel
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class ContactEnterpriseActivity :
    BaseAmazingActivity<ActivityContactEnterpriseBinding, ContactEnterpriseViewModel>(
        ActivityContactEnterpriseBinding::inflate
    ) {
    val co_name: String? by lazy { intent.getStringExtra("co_name") }
    val requirement: String? by lazy { intent.getStringExtra("requirement") }
/**
 * Passed unchanged to contactCompany and may be null when the intent lacks the extra.
 */
val showJobPhone:String? by lazy { intent.getStringExtra("show_job_phone") }
val showJobName:String? by lazy { intent.getStringExtra("show_job_name") }

    override fun initView(savedInstanceState: Bundle?) {
        vb.title.headTitle.text = "联系企业"
        //返回箭头
        vb.title.ibBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The null-safe chain leaves the field empty when there is no user info or phone yet.
        vb.etPhone.setText(
            getAppViewModel().mUserInfo.value?.baseInfo?.phone)//联系人电话框默认填充用户手机号
        // The demand box keeps its layout default unless the requirement extra passes
        // dlcIsNotEmpty.
        if (requirement.dlcIsNotEmpty()) {
            vb.etDemand.setText(requirement)//默认填充需求内容
        }


    }

    override fun createObserver() {
        //监听联系企业方法
        mViewModel.companyContactListLiveData.observe(this) {
            "消息发送成功".toast()
            // All fields, including the prefilled phone, are cleared, so another send needs fresh
            // input.
            vb.etName.setText("")
            vb.etPhone.setText("")
            vb.etDemand.setText("")
             // The dialog is built only while the field passes dlcIsEmpty, then stored. Later
             // successes show the stored dialog, whose binder still holds the value from the
             // emission that built it.
             if(dialogContactEnterprisePhone.dlcIsEmpty()) {
                 dialogContactEnterprisePhone = CustomDialog(ContactEnterprisePhoneDialogBinder(this, it)).apply {
                     setAlign(CustomDialog.ALIGN.BOTTOM)
                     setMaskColor(ContextCompat.getColor(this@ContactEnterpriseActivity, R.color.black30))
                     setCancelable(false)
                 }
            }
            dialogContactEnterprisePhone?.show(this)
        }
        mViewModel.saveGetPhoneLogLiveData.observe(this) {
            // The emitted value becomes the number in a tel: URI; ACTION_DIAL only opens the
            // dialer with it filled in and places no call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${it}")
            }
            startActivity(intent)
        }

        mViewModel.isNoTimesLiveData.observe(this) {model->
            val dialog= CustomDialog(object : OnBindView<CustomDialog>(R.layout.dialog_enterprise_package) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    //tab内容
                    var tab=v?.findViewById<DslTabLayout>(R.id.tab_dsl)
                    var vp=v?.findViewById<ViewPager2>(R.id.vp_package)
                    // Both views must exist in the layout or the !! throws; the delegate is
                    // created before any tab is added.
                    ViewPager2Delegate(vp!!,tab!!)
                    //构建标签
                    tab.addView(tabItemText(model.type))
                    tab.addView(tabItemText(model.type1))
                    // Tabs and fragments share order: index 0 pairs type with member, index 1
                    // pairs type1 with member1.
                    var fragmentList = arrayListOf<Fragment>(EnterprisePackageFragment().newInstance(model.member), EnterprisePackageFragment().newInstance(model.member1))
                  vp.adapter= ActivityVPAdapter(fragmentList, null, this@ContactEnterpriseActivity)
                    //改变高度的方式
                    // Runs after every layout pass and resizes the pager to the current page. The
                    // page's fragment view can still be null before it is created, so the resize
                    // is skipped until it exists.
                    vp.viewTreeObserver.addOnGlobalLayoutListener {
                        "监听具体收到的消息${vp.currentItem}改变 解决懒加载问题+++++++++++++".logd()
                        // Resizing changes layout params and so triggers another layout pass; the
                        // equality check in updatePagerHeightForChild ends that loop once the
                        // heights match.
                        val child = fragmentList[vp.currentItem].view
                        child?.let { updatePagerHeightForChild(it, vp) }
                    }
                    //前后页改变event
                    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Page 0 gets the first background and any other page gets the second.
                            if (position == 0) {
                                tab.setBackgroundResource(R.mipmap.ic_bg_package_1)
                            } else {
                                tab.setBackgroundResource(R.mipmap.ic_bg_package_2)
                            }
                        }
                    })
                }
            })
            dialog.setMaskColor(ContextCompat.getColor(this, R.color.black30))
            dialog.show()

        }

    }

    /**
     * Holds the success dialog for reuse; it stays null until the first successful send.
     */
    var dialogContactEnterprisePhone:CustomDialog?=null
    /**
     * Builds a centered 18sp text tab; a null text shows as empty.
     */
    private fun tabItemText(text: String?) = TextView(this).apply {
        this.text = text
        textSize = 18f    // 设置字号
        gravity = Gravity.CENTER
    }

    override fun initListener() {
        setOnClick(vb.tvUp)
    }

    override fun onClick(v: View?) {
        // Checks run in order and each failure toasts and returns, so only the first problem is
        // reported.
        if (v?.id == R.id.tv_up) {
            val utils = DlcTextUtils()
            if (utils.isEmpty(vb.etName.text)) {
                "请输入姓名".toast()
                return
            } else if (vb.etName.text.toString().length < 2 || vb.etName.text.toString().length > 18) {
                "姓名限制在2-18字以内".toast()
                return
            } else if (!RegexUtils.isName(vb.etName.text.toString().trim { it <= ' ' })) {
                "姓名输入错误".toast()
                return
            } else if (utils.isEmpty(vb.etPhone.text)) {
                "请输入电话".toast()
                return
            } else if (vb.etPhone.text.toString().length != 11) {
                "电话限制在11位".toast()
                return
            } else if (!RegexUtils.isPhone(vb.etPhone.text.toString())) {
                "电话输入错误".toast()
                return
            } else {
                // co_id falls back to 0 when the intent does not carry it.
                mViewModel.contactCompany(
                    this@ContactEnterpriseActivity.intent.getIntExtra("co_id", 0),
                    vb.etName.text.toString(),
                    vb.etPhone.text.toString(),
                    vb.etDemand.text.toString(),
                    showJobPhone,
                    showJobName,

                )
            }
        }
    }

    /**
     * viewpager2 动态切换高度
     */
    fun updatePagerHeightForChild(view:View,pager:ViewPager2) {
        // Posting defers the measure until after the current layout, so view.width is set. EXACTLY
        // width with UNSPECIFIED height yields the page's natural content height.
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Assigning only on change avoids requesting a new layout on every global layout
            // callback.
            if(pager.layoutParams.height != view.measuredHeight) {
                val layoutParams=  pager.layoutParams
                layoutParams.height = view.measuredHeight
                pager.layoutParams = layoutParams
                "成功更新view高度++++++++".logd()
            }
        }
    }



}
