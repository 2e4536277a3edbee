/*
 * Fetches the wallet balance for the personal page when getMoney is called and publishes the
 * reply's data, null included, on moneyLiveData.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.MoneyLianBalanceModel
import com.example.dangerouscargodriver.ext.request

/**
 * 我的页面：钱包余额
 */
class IndividualViewModel : BaseViewModel() {

    //钱包余额
    val moneyLiveData = MutableLiveData<MoneyLianBalanceModel?>()

    fun getMoney() {
        request({ mApi.getMoney() }, {
            moneyLiveData.value = it.data
        })
    }
}
