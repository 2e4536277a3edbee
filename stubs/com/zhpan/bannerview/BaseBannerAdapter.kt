// Stand-in for the BannerViewPager library (com.zhpan.bannerview): the page adapter of a
// BannerViewPager. Subclasses give the page layout and bind one data item per page; with more
// than one item the pages repeat endlessly (circular paging).
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    internal val bannerData = mutableListOf<T>()

    internal fun setBannerData(list: List<T>) {
        bannerData.clear()
        bannerData.addAll(list)
        notifyDataSetChanged()
    }

    internal fun realPosition(position: Int) = if (bannerData.isEmpty()) 0 else position % bannerData.size

    /** 循环时从中间开始，对齐到第 0 页 */
    internal fun startPosition() =
        if (bannerData.size > 1) (Int.MAX_VALUE / 2).let { it - it % bannerData.size } else 0

    override fun getItemCount() = if (bannerData.size > 1) Int.MAX_VALUE else bannerData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // ViewPager2 的页面必须撑满
        view.layoutParams = view.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, bannerData[real], real, bannerData.size)
    }

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)
}
