/*
 * Sends contact requests and call logs for a company to the server and publishes the results
 * through LiveData for the UI to observe. Each method passes its params through getJsonRequestBody
 * to an mApi call inside request, along with a success handler and a failure handler. When
 * contactCompany succeeds, it chains into companyContactList with the same coId. A failure flagged
 * by isNoTimes instead fills isNoTimesLiveData.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.CompanyContactModel
import com.example.dangerouscargodriver.bean.EnterpriseProductsModel
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.net.ResultResponse
import com.google.gson.reflect.TypeToken

open class ContactEnterpriseViewModel : BaseViewModel() {
    //企业次数用完
    var isNoTimesLiveData: MutableLiveData<EnterpriseProductsModel> = MutableLiveData()

    //联系人列表
    var companyContactListLiveData: MutableLiveData<ArrayList<CompanyContactModel>> =
        MutableLiveData()

    fun contactCompany(
        coId: Int,
        contact: String?,
        phone: String,
        content: String?,
        showJobPhone: String?,
        showJobName: String?
    ) {
        request({
            val params = mapOf(
                "co_id" to coId,
                "contact" to contact,
                "phone" to phone,
                "content" to content
            )
            mApi.contactCompany(getJsonRequestBody(params))
        }, { //联系成功后取企业联系人（页面提示发送成功并弹出联系人，选中后记录并拨号）
            // The list is fetched only after contact succeeds, so companyContactListLiveData
            // refreshes for the same coId.
            companyContactList(coId)
        }, { //网络请求失败的操作
            if (it.isNoTimes()) {
                // it.data is raw JSON, and the TypeToken keeps the generic argument so Gson builds
                // the nested EnterpriseProductsModel.
                val type =
                    object :
                        TypeToken<ResultResponse<EnterpriseProductsModel>?>() {}.type
                val resultResponse: ResultResponse<EnterpriseProductsModel> =
                    GsonUtils.fromJson(it.data, type)
                isNoTimesLiveData.value = resultResponse.data
            }
        })
    }


    //沟通信息上传
    var saveGetPhoneLogLiveData: MutableLiveData<String> = MutableLiveData()
    fun saveGetPhoneLog(
        coId: Int?,
        contact: String?,
        phone: String?
    ) {
        request({
            val params = mapOf(
                "co_id" to coId,
                "contact" to contact,
                "phone" to phone
            )
            mApi.saveGetPhoneLog(getJsonRequestBody(params))
        }, { //网络请求成功的操作
            // Posts the phone argument, not response data, so observers learn which number was
            // logged.
            saveGetPhoneLogLiveData.value = phone
        }, { })
    }

    //企业联系人列表
    fun companyContactList(coId: Int?) {
        request({
            val params = mapOf(
                "co_id" to coId
            )
            mApi.companyContactList(getJsonRequestBody(params))
        }, { //网络请求成功的操作
            // Null data or a null list posts null rather than an empty list.
            companyContactListLiveData.value = it.data?.list
        }, { })
    }

}
