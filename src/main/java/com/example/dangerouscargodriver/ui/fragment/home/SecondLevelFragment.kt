/*
 * Renders a QuickLinkModel as plain text lines, its name then each child bar name; newInstance
 * stores the model under the "item" key that onCreateView reads back.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.dangerouscargodriver.bean.QuickLinkModel

/**
 * 快捷入口页：显示入口名称及其子分类
 */
class SecondLevelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no item the text is empty; null names are dropped, so a model named A with children
        // B and null gives "A\nB".
        val item = arguments?.getSerializable("item") as QuickLinkModel?
        return plainPage(listOfNotNull(item?.name).plus(item?.childBar?.mapNotNull { it.name } ?: listOf()).joinToString("\n"))
    }

    fun newInstance(item: QuickLinkModel): SecondLevelFragment {
        val args = Bundle()
        args.putSerializable("item", item)
        val fragment = SecondLevelFragment()
        fragment.arguments = args
        return fragment
    }
}
