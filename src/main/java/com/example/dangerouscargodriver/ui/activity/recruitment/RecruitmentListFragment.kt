/*
 * Shows one recruitment tab chosen by the "type" argument. Type 1 inflates a list of matching
 * truck sources that bindPageList pages through WorkViewModel; any other type, or a missing
 * argument, shows a plain "司机求职" page with no list.
 */
package com.example.dangerouscargodriver.ui.activity.recruitment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.MatchingTruckSourceModel
import com.example.dangerouscargodriver.ui.fragment.home.bindPageList
import com.example.dangerouscargodriver.ui.fragment.home.plainPage
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 招聘列表：type 1 货找车（匹配车源列表，WorkViewModel.getMatchingTruckSource），type 2 司机求职
 */
class RecruitmentListFragment : Fragment() {

    /**
     * Read lazily from the arguments; it is null when no arguments were set, which counts as "not
     * 1".
     */
    private val type by lazy { arguments?.getInt("type") }

    /**
     * The ViewModel is scoped to this fragment, so each tab has its own paging state.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[WorkViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (type == 1) inflater.inflate(R.layout.fragment_home_list, container, false) else plainPage("司机求职")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The plain page has no list views, so only type 1 continues.
        if (type != 1) return
        // Uses the platform's two-line list item: the car number on top, the route below.
        val adapter = object : BaseQuickAdapter<MatchingTruckSourceModel, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            override fun convert(holder: BaseViewHolder, item: MatchingTruckSourceModel) {
                // A missing city prints as empty, giving for example " → 上海".
                holder.setText(android.R.id.text1, item.car_number)
                    .setText(android.R.id.text2, "${item.from_city ?: ""} → ${item.to_city ?: ""}")
            }
        }
        // bindPageList links the view, the adapter and pageMatchingTruckSourceModel; the loader
        // lambda forwards the value it receives as the second argument of getMatchingTruckSource,
        // with null as the first.
        bindPageList(view, adapter, mViewModel.pageMatchingTruckSourceModel) { mViewModel.getMatchingTruckSource(null, it) }
    }

    /**
     * This is an instance method, so the caller needs an existing fragment to create a new one
     * that carries the "type" argument.
     */
    fun newInstance(type: Int): RecruitmentListFragment {
        val args = Bundle()
        args.putInt("type", type)
        val fragment = RecruitmentListFragment()
        fragment.arguments = args
        return fragment
    }
}
