/*
 * Switches views between shown and gone, shows short toasts through the application context so no
 * activity is needed, and wires SmartRefreshLayout callbacks.
 */
package com.example.dangerouscargodriver.ext

import android.content.Context
import android.view.View
import android.widget.Toast
import com.example.dangerouscargodriver.BaseApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * GONE, not INVISIBLE, so a hidden view takes no layout space.
 */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun CharSequence.toast() {
    Toast.makeText(BaseApplication.appContext, this, Toast.LENGTH_SHORT).show()
}

/**
 * 下拉刷新
 */
fun SmartRefreshLayout.init(context: Context, onRefresh: () -> Unit) {
    // Load-more is switched off here and switched on in the overload below, so the choice of
    // overload decides whether paging is possible.
    setEnableLoadMore(false)
    setOnRefreshListener { onRefresh() }
}

/**
 * 下拉刷新 + 上拉加载
 */
fun SmartRefreshLayout.init(context: Context, onRefresh: () -> Unit, onLoadMore: () -> Unit) {
    setEnableLoadMore(true)
    setOnRefreshListener { onRefresh() }
    setOnLoadMoreListener { onLoadMore() }
}
