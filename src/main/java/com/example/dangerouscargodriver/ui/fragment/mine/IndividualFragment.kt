/*
 * Builds the personal page as a vertical Dsl list: user info, wallet, then three grids of entries.
 * lazyLoadData asks appViewModel for user info and init config, and the mUserInfo observer then
 * updates items found by tag and ends the pull-to-refresh. The wallet reaches the view model
 * through its updateMoney callback, and the moneyLiveData observer pushes the result back into
 * mItemWallet.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.findItemByTag
import com.drake.statusbar.getStatusBarHeight
import com.drake.statusbar.immersiveRes
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.bean.KeyValueModel
import com.example.dangerouscargodriver.databinding.FragmentIndividualBinding
import com.example.dangerouscargodriver.ext.init
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.viewmodel.IndividualViewModel

/**
 * 我的页面
 * @property dslAdapter DslAdapter
 */
class IndividualFragment :
    BaseAmazingFragment<FragmentIndividualBinding, IndividualViewModel>(
        FragmentIndividualBinding::inflate
    ) {

    //适配器
    val dslAdapter = DslAdapter()

    //个人信息条目
    private val mItemIndividualInfo = ItemIndividualInfo()

    //钱包
    private val mItemWallet = ItemWallet().apply {
        // Runs whenever ItemWallet invokes it. The wallet item itself is refreshed only by the
        // moneyLiveData observer in createObserver.
        updateMoney = {
            getMViewModel().getMoney()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //避免状态栏遮挡
        getVb().refreshLayout.setPadding(0, getStatusBarHeight(requireActivity()), 0, 0)
        addLoadingObserve(getMViewModel())
        //刷新初始化
        getVb().refreshLayout.init(requireContext()) {
            // A pull-to-refresh reloads the same data as the first load, and the refresh is closed
            // by the mUserInfo observer.
            lazyLoadData()
        }
        //列表初始化
        getVb().rvDsl.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        //适配器
        getVb().rvDsl.adapter = dslAdapter
        //分割线
        DslItemDecoration().attachToRecyclerView(getVb().rvDsl)
        //使用dsl模式渲染界面
        dslAdapter.render {
            //个人信息
            dslAdapter.insertItem(mItemIndividualInfo)
            //钱包
            dslAdapter.addLastItem(mItemWallet)
            //商城订单管理
            ItemHelpCenter().let {
                // This group has no itemTag, so createObserver never finds or updates it.
                it.titleText = "商城订单管理"
                it.keyValueList = arrayListOf(
                    KeyValueModel("危商城", R.mipmap.ic_store),
                    KeyValueModel("我的订单", R.mipmap.ic_order),
                    KeyValueModel("收货地址", R.mipmap.ic_order_address),
                )
                addLastItem(it)
            }
            //我发布的
            ItemHelpCenter().let {
                it.itemTag = "ItemHelpCenter_settle_in"
                it.titleText = "我发布的"
                it.keyValueList = arrayListOf(
                    KeyValueModel("我的货源", R.mipmap.ic_check_chemicals),
                    KeyValueModel("我的车源", R.mipmap.ic_health_assessment)
                )
                // Reads whatever user info is cached at build time. If that is still null, the
                // extra entry is left out.
                if ((appViewModel.mUserInfo.value)?.roleInfo?.accountType == "1"){
                    it.keyValueList?.add(KeyValueModel("入驻平台", R.mipmap.ic_settle_in))
                }
                addLastItem(it)
            }
            //帮助中心
            ItemHelpCenter().let {
                // The tags set here are the keys createObserver uses with findItemByTag. Renaming
                // one breaks that group's later updates.
                it.itemTag = "ItemHelpCenter_user"
                it.titleText = "帮助中心"
                it.keyValueList = arrayListOf(
                    KeyValueModel("在线客服", R.mipmap.m4),
                    KeyValueModel("使用指南", R.mipmap.m5),
                    KeyValueModel("个人设置", R.mipmap.ic_settings)
                )
                addLastItem(it)
            }
        }
    }

    override fun initListener() {}

    override fun onClick(v: View?) {}

    /**
     * The status bar colour is reapplied on every resume, so coming back to this page restores it.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().immersiveRes(R.color.color_F9F3B8, true)
    }

    /**
     * Called on first load, on pull-to-refresh and on the refreshIndividualFragment event.
     */
    override fun lazyLoadData() {
        appViewModel.run {
            //获取用户信息
            getUserInfo()
            //应用初始化配置
            appInit()
        }
    }

    override fun createObserver() {
        //个人信息
        appViewModel.mUserInfo.observe(viewLifecycleOwner) { info ->
            //个人信息
            (dslAdapter.findItemByTag("ItemIndividualInfo") as? ItemIndividualInfo)?.let { item ->
                item.mUserInfo = info
                // If no item carries the "ItemIndividualInfo" tag, the cast yields null and the
                // user info is not pushed.
                item.updateAdapterItem("update_user_info")
            }
            //帮助中心
            (dslAdapter.findItemByTag("ItemHelpCenter_user") as? ItemHelpCenter)?.let { item ->
                item.keyValueList = arrayListOf(
                    KeyValueModel("在线客服", R.mipmap.m4),
                    KeyValueModel("使用指南", R.mipmap.m5)
                ).also { list ->
                    if (info.roleInfo?.accountType == "1") {
                        list.add(KeyValueModel("加入我们", R.mipmap.m7))
                    }
                }
                item.updateAdapterItem()
            }

            (dslAdapter.findItemByTag("ItemHelpCenter_settle_in") as? ItemHelpCenter)?.let { item ->
                item.keyValueList = arrayListOf(
                    KeyValueModel("我的货源", R.mipmap.ic_resource_manager),
                    KeyValueModel("我的车源", R.mipmap.ic_truck_source)
                )
                // The "我发布的" group is reset to two fixed entries with different icons, whatever
                // entries it held before.
                item.updateAdapterItem()
            }
            //关闭刷新
            getVb().refreshLayout.finishRefresh(true)
        }

        //UI事件调用
        eventViewModel.refreshIndividualFragment.observe(viewLifecycleOwner) {
            lazyLoadData()
        }

        //更新钱包信息
        getMViewModel().moneyLiveData.observe(viewLifecycleOwner) {
            // Hides the loading indicator tied to this view model by addLoadingObserve in
            // initView.
            dismissLoading()
            mItemWallet.moneyLianBalanceModel = it
            // The new balance model is set before updateAdapterItem, so the rebind with the
            // "update_open_eye" payload sees it.
            mItemWallet.updateAdapterItem("update_open_eye")
        }
    }
}
