/*
 * One tab of the company list. It reads its index from the arguments and loads pages from
 * HomeViewModel.companyList through bindPageList. Tapping a company row opens its details. The
 * category sent to the server is the index plus one.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.ui.activity.company.CompanyNewDetailsActivity
import com.example.dangerouscargodriver.ui.fragment.home.adapter.CompanyListAdapter
import com.example.dangerouscargodriver.viewmodel.HomeViewModel

/**
 * 企业列表：index 0 运输企业、1 储运企业、2 化工企业、3 危废企业（企业分类 co_class_id = index + 1）
 */
class CompanyListFragment : Fragment() {

    private val mViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No arguments means index 0, the transport-company tab.
        val index = arguments?.getInt("index") ?: 0
        val adapter = CompanyListAdapter()
        // 点击企业打开企业详情（banner 行由 banner 自己处理点击）
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Only item type 0 rows are companies; other types keep their own click handling.
            if (item.itemType == 0) {
                // A null co_id is sent as 0.
                startActivity(Intent(requireContext(), CompanyNewDetailsActivity::class.java).putExtra("co_id", item.co_id ?: 0))
            }
        }
        // Index 2 is sent as category 3, the chemical tab; the Boolean from bindPageList says
        // whether to refresh from the first page or load the next page.
        bindPageList(view, adapter, mViewModel.companyListLiveData) { mViewModel.companyList(index + 1, it) }
    }

    fun newInstance(index: Int): CompanyListFragment {
        val args = Bundle()
        args.putInt("index", index)
        val fragment = CompanyListFragment()
        fragment.arguments = args
        return fragment
    }
}
