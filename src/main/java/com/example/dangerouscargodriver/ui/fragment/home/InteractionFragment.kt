/*
 * Mutual-help post list. It pages through SecondLevelViewModel.newsInteractionPage with
 * bindPageList and opens a tapped post by id through TheRouter. When the shared refreshData event
 * equals "InteractionFragment", it reloads from the first page.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.viewmodel.SecondLevelViewModel
import com.therouter.TheRouter

/**
 * 互助圈：帖子列表，点击打开详情；详情页删除帖子后（refreshData = "InteractionFragment"）重新加载
 */
class InteractionFragment : Fragment() {

    private val mViewModel by lazy { ViewModelProvider(this)[SecondLevelViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the platform two-line row: the title on top and the content below.
        val adapter = object : BaseQuickAdapter<NewsInteractionModel, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            override fun convert(holder: BaseViewHolder, item: NewsInteractionModel) {
                // Content is HTML, so it is rendered to styled text and trimmed. A null content
                // becomes an empty line.
                holder.setText(android.R.id.text1, item.title)
                    .setText(android.R.id.text2, HtmlCompat.fromHtml(item.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).trim())
            }
        }
        // A post without an id opens the details route with id 0.
        adapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("vsiji/activity/InteractionDetails")
                .withInt("id", adapter.data[position].id ?: 0)
                .navigation(requireContext())
        }
        bindPageList(view, adapter, mViewModel.newsInteractionPageLiveData) { mViewModel.newsInteractionPage(it) }
        // refreshData is shared, so any other value is ignored here.
        eventViewModel.refreshData.observe(viewLifecycleOwner) {
            if (it == "InteractionFragment") {
                // true requests a refresh, and the bindPageList observer then replaces the list.
                mViewModel.newsInteractionPage(true)
            }
        }
    }
}
