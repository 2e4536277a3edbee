/*
 * Shows a two-column grid of SetMealModel packages through EnterprisePackageAdapter. The list
 * travels in the fragment arguments under the key "list". newInstance puts it there, and the lazy
 * list property reads it once when initView fills the adapter. Tapping an item routes to the order
 * creation screen with that item's goods id.
 */
package com.example.dangerouscargodriver.ui.activity.company.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.base.itemdecoration.BaseSpacesItemDecorationThree
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.SetMealModel
import com.example.dangerouscargodriver.databinding.FragmentEnterprisePackageBinding
import com.example.dangerouscargodriver.ui.activity.company.adapter.EnterprisePackageAdapter
import com.therouter.TheRouter

class EnterprisePackageFragment :
    BaseAmazingFragment<FragmentEnterprisePackageBinding, BaseViewModel>(FragmentEnterprisePackageBinding::inflate) {

    /**
     * This is a member function, not a companion one, so it needs an existing instance to call it
     * on. It returns a new fragment that carries the list.
     */
    fun newInstance(list: ArrayList<SetMealModel>?) = EnterprisePackageFragment().apply {
        arguments = Bundle().apply {
            putParcelableArrayList("list", list)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val adapter = EnterprisePackageAdapter()

        vb.rvList.adapter = adapter

        val gridLayoutManager = GridLayoutManager(context, 2)

        gridLayoutManager.isSmoothScrollbarEnabled = false

        // Every position takes one of the two spans, so items always sit two per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        vb.rvList.layoutManager = gridLayoutManager
        // The decoration is a field that outlives the view, so it is removed first. Adding it
        // twice to the same RecyclerView would double the spacing.
        vb.rvList.removeItemDecoration(spacesItemDecoration)
        vb.rvList.addItemDecoration(spacesItemDecoration)

        adapter.setList(list)

        // A null v_mall_goods_id is sent as 0.
        adapter.setOnItemClickListener { _, _, i ->
            TheRouter.build("vsiji/activity/orderCreation")
                .withInt("goods_id", adapter.data[i].v_mall_goods_id ?: 0)
                .navigation(this@EnterprisePackageFragment)
        }
    }

    override fun initListener() {

    }

    override fun lazyLoadData() {

    }

    override fun onClick(v: View?) {

    }

    val spacesItemDecoration = BaseSpacesItemDecorationThree(2, SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))

    val list by lazy {
        arguments?.getParcelableArrayList<SetMealModel>("list")
    }
}
