/*
 * Wires a fragment_home_list view into a paged list. Pull to refresh calls load(true), and loading
 * more calls load(false). The LiveData's loadType then decides whether the adapter is replaced,
 * appended to, or left alone, and how the refresh layout finishes. Every call also starts an
 * initial refresh.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.ext.init
import com.example.dangerouscargodriver.net.BasePagination
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 分页列表（fragment_home_list）：下拉刷新 load(true)，上拉加载 load(false)，按 RefreshData 更新列表；进入时先刷新
 */
fun <T> Fragment.bindPageList(
    view: View,
    adapter: BaseQuickAdapter<T, *>,
    liveData: LiveData<BaseRefreshData<BasePagination<T>?>?>,
    load: (Boolean) -> Unit
) {
    // The view must contain sml_list and rv_list; the !! throws otherwise.
    val smlList = view.findViewById<SmartRefreshLayout>(R.id.sml_list)!!
    view.findViewById<RecyclerView>(R.id.rv_list)!!.apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
    smlList.init(requireContext(), { load(true) }, { load(false) })
    // The observer is tied to the view lifecycle, so it is removed when the view is destroyed and
    // not when the fragment is.
    liveData.observe(viewLifecycleOwner) {
        // A null response or page is treated as an empty list, so SUCCESS with no data clears the
        // adapter.
        val list = it?.data?.list ?: arrayListOf()
        when (it?.loadType) {
            RefreshData.SUCCESS -> {
                adapter.setList(list)
                smlList.finishRefresh()
            }
            RefreshData.LOADSUCCESS -> {
                adapter.addData(list)
                smlList.finishLoadMore()
            }
            // NODATA does not touch the adapter; it only stops further load-more.
            RefreshData.NODATA -> smlList.finishLoadMoreWithNoMoreData()
            RefreshData.FAIL -> smlList.finishRefresh(false)
            RefreshData.LOADFAIL -> smlList.finishLoadMore(false)
            // A null wrapper or loadType is ignored.
            null -> {}
        }
    }
    // This must run after the observer is attached, so the first result is not missed.
    load(true)
}

/**
 * 只显示名称的页面
 */
fun Fragment.plainPage(text: String?): View = TextView(requireContext()).apply {
    this.text = text
    textSize = 15f
    gravity = Gravity.CENTER
    setTextColor(ContextCompat.getColor(context, R.color.c_999999))
}
