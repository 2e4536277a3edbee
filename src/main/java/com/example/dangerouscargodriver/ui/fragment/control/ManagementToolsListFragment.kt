/*
 * One page of management tools. The list travels through the arguments as a Gson JSON string and
 * is parsed back in onCreateView. It is shown in a two-column grid built in code, and tapping an
 * item opens its url in WebActivity.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.ManageToolModel
import com.example.dangerouscargodriver.ui.activity.WebActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 管理工具一页：两列工具（图标 + 名称），点击打开工具地址
 */
class ManagementToolsListFragment : Fragment() {

    fun newInstance(list: ArrayList<ManageToolModel>): Fragment {
        val fragment = ManagementToolsListFragment()
        // The list is stored as JSON rather than as a parcelable, so ManageToolModel only needs to
        // be Gson-serialisable.
        fragment.arguments = Bundle().apply { putString("list", Gson().toJson(list)) }
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments give fromJson a null string, which returns null, so the page falls
        // back to an empty list.
        val list: ArrayList<ManageToolModel> =
            Gson().fromJson(arguments?.getString("list"), object : TypeToken<ArrayList<ManageToolModel>>() {}.type) ?: arrayListOf()
        val toolsAdapter = object : BaseQuickAdapter<ManageToolModel, BaseViewHolder>(R.layout.item_customization, list) {
            override fun convert(holder: BaseViewHolder, item: ManageToolModel) {
                holder.getView<ImageView>(R.id.iv_image).load(item.icon)
                holder.setText(R.id.tv_text, item.name)
            }
        }
        // The click indexes the same list instance the adapter was built with, so positions match.
        toolsAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), WebActivity::class.java).putExtra("Url", list[position].url))
        }
        return RecyclerView(requireContext()).apply {
            // Nested scrolling is off and the height wraps content, so the grid expands inside a
            // scrolling parent instead of scrolling itself.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = toolsAdapter
        }
    }
}
