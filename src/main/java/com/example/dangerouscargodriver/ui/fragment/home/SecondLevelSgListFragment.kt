/*
 * Lists goods sources from WorkViewModel in a two-line list, with the sg name on top and the route
 * plus load start time below. The fragment inflates a shared list layout, then hands the adapter,
 * the view model's sgList and a loader lambda to bindPageList; the loader forwards its argument to
 * getSgDataList.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.SgListBean
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 二级企业找货：货源列表（WorkViewModel.getSgDataList）
 */
class SecondLevelSgListFragment : Fragment() {

    /**
     * Scoped to this fragment rather than the activity, so other screens do not share its sgList.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[WorkViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = object : BaseQuickAdapter<SgListBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            override fun convert(holder: BaseViewHolder, item: SgListBean) {
                // Null route and time fields print as empty, e.g. from_city A and to_city null
                // give "A → " followed by the time.
                holder.setText(android.R.id.text1, item.sg_name)
                    .setText(android.R.id.text2, "${item.from_city ?: ""} → ${item.to_city ?: ""}  ${item.load_start_time ?: ""}")
            }
        }
        bindPageList(view, adapter, mViewModel.sgList) { mViewModel.getSgDataList(null, it) }
    }
}
