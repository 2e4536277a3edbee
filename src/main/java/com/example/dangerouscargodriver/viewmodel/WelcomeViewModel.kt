/*
 * Requests the splash ad once, as soon as the view model is created, and publishes it only when
 * the reply carries data.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.SplashAdModel
import com.example.dangerouscargodriver.ext.request

/**
 * 开屏广告：创建时加载
 */
class WelcomeViewModel : BaseViewModel() {

    //开屏广告
    val splashAdLiveData = MutableLiveData<SplashAdModel>()

    init {
        request({ mApi.getSplashAd() }, {
            it.data?.let { model -> splashAdLiveData.value = model }
        }, isShowDialog = false)
    }
}
