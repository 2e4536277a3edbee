package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drake.statusbar.immersiveRes
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.adapter.ExamineVPAdapter
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.base.help.ViewPager2Delegate
import com.example.dangerouscargodriver.base.utils.MMKVUtils
import com.example.dangerouscargodriver.databinding.FragmentHomeNewBinding
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.viewmodel.HomeViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class HomeNewFragment :
    BaseAmazingFragment<FragmentHomeNewBinding, HomeViewModel>(FragmentHomeNewBinding::inflate) {
    /**
     * Read once on first access. Null when no arguments were set.
     */
    val type by lazy {
        arguments?.getInt("type")
    }


    override fun onResume() {
        super.onResume()
        requireActivity().immersiveRes(R.color.base_yellow, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewPager2Delegate(vb.vpHome, vb.tabDsl)

        if (!MMKVUtils.notificationsType) {
            // 无论是否授予通知权限，都只请求一次
            XXPermissions.with(this)
                .permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        MMKVUtils.notificationsType = true
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        MMKVUtils.notificationsType = true
                    }
                })
        }
        // Any type but 1, including null when no argument was set, builds the four fixed company
        // tabs here. Type 1 builds its tabs from the quick-link data in createObserver.
        if (type != 1) {
            val tabList = arrayListOf<String>()
            val fragmentList = arrayListOf<Fragment>()
            tabList.add("运输企业")
            tabList.add("储运企业")
            tabList.add("化工企业")
            tabList.add("危废企业")

            vb.tabDsl.addView(tabItemText("运输企业"))
            vb.tabDsl.addView(tabItemText("储运企业"))
            vb.tabDsl.addView(tabItemText("化工企业"))
            vb.tabDsl.addView(tabItemText("危废企业"))

            // Each index matches its tab's position in tabList, 0 to 3. companyTabSwitchViewPage
            // selects pages by that position.
            fragmentList.add(CompanyListFragment().newInstance(0))
            fragmentList.add(CompanyListFragment().newInstance(1))
            fragmentList.add(CompanyListFragment().newInstance(2))
            fragmentList.add(CompanyListFragment().newInstance(3))
            vb.vpHome.setAdapter(
                ExamineVPAdapter(
                    fragmentList, tabList, fragment = this
                )
            )
            // With swiping off, pages change only through tab selection or setCurrentItem.
            vb.vpHome.isUserInputEnabled = false
        }


    }

    override fun initListener() {

    }

    override fun lazyLoadData() {
        appViewModel.appInit()
        // The list lives in the ViewModel, so a recreated view reuses loaded quick links instead
        // of requesting them again.
        if (mViewModel.mQuickLinkModelLiveData.value == null) {
            when (type) {
                1 -> {
                    mViewModel.getQuickLink()
                }
            }
        }

    }


    override fun onClick(v: View?) {
    }

    override fun createObserver() {
        mViewModel.mQuickLinkModelLiveData.observe(viewLifecycleOwner) {
            val stringTabList = arrayListOf<String>()
            val list = arrayListOf<Fragment>()

            // Titles, tab views and fragments are added in one loop, so position i in each refers
            // to the same quick link. A null name becomes an empty title.
            for (item in it) {
                stringTabList.add(item.name ?: "")
                vb.tabDsl.addView(tabItemText(item.name))
                list.add(SecondLevelFragment().newInstance(item))
            }
            vb.vpHome.setAdapter(
                ExamineVPAdapter(
                    list, stringTabList, fragment = this
                )
            )
            vb.vpHome.isUserInputEnabled = false
        }
        eventViewModel.homeTabSwitchViewPage.observe(viewLifecycleOwner) { id ->
            if (type == 1) {
                // indexOfFirst gives -1 when no quick link has that id. That case and position 0
                // leave the current page unchanged.
                val pos = mViewModel.mQuickLinkModelLiveData.value?.indexOfFirst {
                    it.id == id
                }
                pos?.apply {
                    if (pos > 0) {
                        vb.vpHome.setCurrentItem(pos)
                    }
                }
            }
        }
        eventViewModel.companyTabSwitchViewPage.observe(viewLifecycleOwner) {
            // Only the instance on screen follows the event. Hidden instances keep their page.
            if (thisIsVisible) {
                vb.vpHome.setCurrentItem(it)
            }
        }
    }


    var thisIsVisible: Boolean = false
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        thisIsVisible = isVisible
        if (isVisible) {
            appViewModel.appInit()
        }
    }


    private fun tabItemText(text: String?): TextView {
        return TextView(requireContext()).apply {
            setText(text)
            textSize = 18f
            gravity = Gravity.CENTER
        }
    }


    fun newInstance(type: Int): HomeNewFragment {
        val args = Bundle()
        args.putInt("type", type)
        val fragment = HomeNewFragment()
        fragment.arguments = args
        return fragment
    }
}
