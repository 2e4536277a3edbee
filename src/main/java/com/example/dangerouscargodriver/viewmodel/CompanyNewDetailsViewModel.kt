/*
 * Loads a company portal page through request calls and publishes each reply on its own LiveData.
 * companyPortalInfo stores coId in a private field and, only when the reply carries data, goes on
 * to load the message board for the same id. portalInteractionAdd and getAppletWebUrl send that
 * stored id rather than taking one, so they depend on companyPortalInfo having been called first;
 * before it, their map holds a null co_id. The poster and contact-editing calls take the id as an
 * argument instead.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.bean.CompanyInteractModel
import com.example.dangerouscargodriver.bean.CompanyPortalInfo
import com.example.dangerouscargodriver.ext.request

/**
 * 企业门户：门户信息、留言板、分享、编辑联系方式；联系人与拨号记录沿用 ContactEnterpriseViewModel
 */
class CompanyNewDetailsViewModel : ContactEnterpriseViewModel() {

    //当前企业ID（小程序链接使用）
    private var coId: Int? = null

    //分享标题（企业名称）
    val shareTitle: String get() = mCompanyPortalInfoLiveData.value?.company_info?.co_name ?: ""

    //企业门户信息
    val mCompanyPortalInfoLiveData = MutableLiveData<CompanyPortalInfo>()
    fun companyPortalInfo(coId: Int, location: String) {
        this.coId = coId
        request({
            mApi.companyPortalInfo(getJsonRequestBody(mapOf("co_id" to coId, "location" to location)))
        }, {
            // A reply with null data changes nothing and skips the board load.
            it.data?.let { info ->
                mCompanyPortalInfoLiveData.value = info
                //门户显示后加载留言板
                companyPortalInteractionInfo(coId)
            }
        })
    }

    //留言板
    val interactListLiveData = MutableLiveData<List<CompanyInteractModel>>()
    fun companyPortalInteractionInfo(coId: Int) {
        request({
            mApi.companyPortalInteractionInfo(getJsonRequestBody(mapOf("co_id" to coId)))
        }, {
            // A null list is published as an empty list so the board is cleared; the failure
            // callback is empty, so a failed load leaves the old list in place.
            interactListLiveData.value = it.data ?: arrayListOf()
        }, {}, false)
    }

    //新增留言
    val portalInteractionAddLiveData = MutableLiveData<Any?>()
    fun portalInteractionAdd(content: String) {
        request({
            mApi.portalInteractionAdd(getJsonRequestBody(mapOf("co_id" to coId, "content" to content)))
        }, {
            portalInteractionAddLiveData.value = it.data
        })
    }

    //分享海报图片地址（海报加载完成后发出）
    val generatePortalPosterLiveData = MutableLiveData<String>()

    //活动海报地址
    val generatePortalPosterActivityLiveData = MutableLiveData<String?>()
    fun generatePortalPosterActivity(coId: Int?) {
        request({
            mApi.generatePortalPoster(getJsonRequestBody(mapOf("co_id" to coId)))
        }, {
            generatePortalPosterActivityLiveData.value = it.data
        })
    }

    //小程序链接
    val appletWebUrlLiveData = MutableLiveData<String?>()
    fun getAppletWebUrl() {
        request({
            mApi.companyAppletWebUrl(getJsonRequestBody(mapOf("co_id" to coId)))
        }, {
            // Only the url field is published; null data publishes null.
            appletWebUrlLiveData.value = it.data?.url
        })
    }

    //修改企业联系方式
    fun editCompanyContact(coId: Int?, contact: String, phone: String, onSuccess: () -> Unit) {
        request({
            mApi.editCompanyContact(getJsonRequestBody(mapOf("co_id" to coId, "contact" to contact, "phone" to phone)))
        }, {
            onSuccess()
        })
    }
}
