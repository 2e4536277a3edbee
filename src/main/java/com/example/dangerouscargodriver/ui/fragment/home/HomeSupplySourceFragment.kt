/*
 * Hosts a tabbed home screen. initView links the ViewPager2 to the tab bar, requests notification
 * permission while the stored flag is false, and fills the pager with six child fragments.
 * onFragmentVisibleChange records visibility in thisIsVisible. createObserver reads that flag, so
 * page-switch events from the shared event view model only move the pager while this fragment is
 * visible.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.drake.statusbar.immersiveRes
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.adapter.ExamineVPAdapter
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.base.help.ViewPager2Delegate
import com.example.dangerouscargodriver.base.utils.MMKVUtils
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.FragmentHomeSupplySourceBinding
import com.example.dangerouscargodriver.ui.activity.recruitment.RecruitmentListFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class HomeSupplySourceFragment : BaseAmazingFragment<FragmentHomeSupplySourceBinding, BaseViewModel>(
    FragmentHomeSupplySourceBinding::inflate){
    /**
     * Written only by onFragmentVisibleChange and read by the tab-switch observer; it starts
     * false, so events before the first visibility change are ignored.
     */
    var thisIsVisible = false
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        thisIsVisible = isVisible
    }
    override fun lazyLoadData() {

    }
    override fun createObserver() {
        eventViewModel.homeTabSwitchViewPage.observe(viewLifecycleOwner) {
            if (thisIsVisible) {
                // The event value is used directly as a pager index in fragmentList order, and the
                // !! throws if a null is posted.
                vb.vpHome.currentItem = it!!
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        ViewPager2Delegate(vb.vpHome, vb.tabDsl)
        // Both callbacks set the flag to true, so the prompt is skipped on later launches whether
        // the user granted or denied.
        if (!MMKVUtils.notificationsType){
            XXPermissions.with(this)
                .permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        MMKVUtils.notificationsType = true
                    }
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        MMKVUtils.notificationsType=true
                    }
                })
        }
        // Insertion order fixes the page indices, e.g. index 1 is the driver job list built with
        // newInstance(2).
        val fragmentList: MutableList<Fragment> = ArrayList()
        //二级企业找货
        fragmentList.add(SecondLevelSgListFragment())
        // 司机求职
        fragmentList.add(RecruitmentListFragment().newInstance(2))
        // 货找车
        fragmentList.add(RecruitmentListFragment().newInstance(1))
        //车辆出售
        fragmentList.add(VehicleSaleFragment())
        // 二级企业找车
        fragmentList.add(HomeInteractionFragment())
        //标识
        fragmentList.add(SecondLevelMsdsFragment())
        vb.vpHome.adapter = ExamineVPAdapter(fragmentList, mutableListOf(), this)

    }
    override fun initListener() {
    }
    override fun onClick(v: View) {
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the yellow immersive status bar is restored each time the
        // fragment returns to the foreground.
        requireActivity().immersiveRes(R.color.base_yellow, true)
    }
}
