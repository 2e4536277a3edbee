package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.adapter.ExamineVPAdapter
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.base.help.ViewPager2Delegate
import com.example.dangerouscargodriver.databinding.FragmentHomeInteractionBinding
import com.example.dangerouscargodriver.ext.gone
import com.example.dangerouscargodriver.ext.visible
import com.example.dangerouscargodriver.viewmodel.SecondLevelViewModel
import com.therouter.TheRouter

class HomeInteractionFragment :
    BaseAmazingFragment<FragmentHomeInteractionBinding, SecondLevelViewModel>(
        FragmentHomeInteractionBinding::inflate
    ) {

    override fun initView(savedInstanceState: Bundle?) {
        ViewPager2Delegate(vb.vpMain, vb.tabDsl)
        vb.vpMain.setAdapter(ExamineVPAdapter(arrayListOf<Fragment>().apply {
            add(InteractionFragment())
        }, arrayListOf(), fragment = this@HomeInteractionFragment))
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        // Refetched on every change to visible rather than once in lazyLoadData, so the badge is
        // refreshed each time the page is shown.
        if (isVisible){
            mViewModel.newsInteractionLog()
        }
    }

    override fun initListener() {
        setOnClick(vb.ivMessage)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_message) {
            TheRouter.build("vsiji/activity/PostMessageList").navigation(this@HomeInteractionFragment)
        }
    }

    override fun createObserver() {
        // Bound to the view lifecycle, so the observer is dropped with the view and vb is never
        // touched after the view is destroyed.
        mViewModel.newsInteractionLogLiveData.observe(viewLifecycleOwner){
            // A zero count hides the badge instead of showing "0". A count of 3 shows "3".
            if (it.count>0){
                vb.tvNum.visible()
                vb.tvNum.text=it.count.toString()
            }else{
                vb.tvNum.gone()
            }
        }
    }

    override fun lazyLoadData() {
    }
}
