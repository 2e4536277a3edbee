/*
 * Shows a tab strip over a ViewPager2 whose pages are fragments, one per entry in
 * manageToolModelList. Each bind links the pager and tabs through ViewPager2Delegate. When the
 * list is set, the bind then rebuilds the tab views and fragmentList together in one pass and
 * attaches an ExamineVPAdapter hosted by the given fragment. A global layout listener keeps the
 * pager's height equal to the measured height of the page on screen, through
 * updatePagerHeightForChild.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.tablayout.DslTabLayout
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.adapter.ExamineVPAdapter
import com.example.dangerouscargodriver.base.help.ViewPager2Delegate
import com.example.dangerouscargodriver.bean.ManageToolModel
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.view.addressselector.dp2px

class ItemManagementTools(var fragment: Fragment) : DslAdapterItem() {
    var manageToolModelList: ArrayList<BasePagination<ManageToolModel>>? = null
    /**
     * Page fragments, index-aligned with the tab views because both are added in the same loop
     * iteration.
     */
    var fragmentList = arrayListOf<Fragment>()

    init {
        itemTag = "ItemManagementTools"
        itemLayoutId = R.layout.item_management_tools
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        val viewPager = itemHolder.v<ViewPager2>(R.id.vp_tools)!!
        val dslTabLayout = itemHolder.v<DslTabLayout>(R.id.tab_dsl)!!
        ViewPager2Delegate(viewPager, dslTabLayout)
        // With a null list, the bind only links pager and tabs and leaves any earlier pages in
        // place.
        if (manageToolModelList != null) {
            // Cleared first so a repeated bind does not append a second copy of every page.
            fragmentList.clear()
            itemHolder.v<DslTabLayout>(R.id.tab_dsl)?.let {
                it.removeAllViews()
                for (toolModel in manageToolModelList!!) {
                    // Entries with a null list get neither a tab nor a page; with three entries
                    // and a null middle one, tabs 0 and 1 map to the first and third entries.
                    if (toolModel.list != null) {
                        val textView = TextView(itemHolder.context)
                        textView.text = toolModel.title
                        textView.textSize = 16f
                        textView.setPadding(0, 0, textView.dp2px(20f), 0)
                        it.addView(textView)
                        fragmentList.add(ManagementToolsListFragment().newInstance(toolModel.list!!))
                    }
                }
            }

            itemHolder.v<ViewPager2>(R.id.vp_tools)?.let {
                it.adapter = ExamineVPAdapter(fragmentList, arrayListOf(), fragment)
            }
            // Resize the pager to the height of the currently shown page
            itemHolder.v<ViewPager2>(R.id.vp_tools)?.viewTreeObserver?.addOnGlobalLayoutListener {
                // Only pages whose fragment view already exists are measured; other pages are
                // handled on a later layout pass.
                if ((itemHolder.v<ViewPager2>(R.id.vp_tools)?.currentItem != null) && fragmentList.getOrNull(itemHolder.v<ViewPager2>(
                        R.id.vp_tools
                    )?.currentItem!!)?.view != null && itemHolder.v<ViewPager2>(R.id.vp_tools) != null
                ) {
                    val view: View = fragmentList[itemHolder.v<ViewPager2>(R.id.vp_tools)
                        ?.currentItem!!].requireView()
                    updatePagerHeightForChild(
                        view, itemHolder.v<ViewPager2>(R.id.vp_tools)!!
                    )
                }
            }
        }
    }

    private fun updatePagerHeightForChild(view: View, pager: ViewPager2) {
        // Posting defers measuring until the page view has been laid out, so its width is known.
        view.post {
            val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            // An exact width with an unspecified height yields the page's natural content height
            // at the current width.
            val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(wMeasureSpec, hMeasureSpec)
            // Setting layoutParams triggers another layout and fires the listener again, so this
            // equality check is what stops the resizing from repeating.
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = (pager.layoutParams).also { lp -> lp.height = view.measuredHeight }
            }
        }
    }

}
