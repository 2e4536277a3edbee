/*
 * Dashboard banner item. A full bind builds the BannerViewPager with its adapter and data. A
 * partial bind carrying "update_banner" only swaps the data. Either way the banner is hidden when
 * bannerData is null or empty. Each page loads its picture and hands clicks to BannerHelp with the
 * item's context.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Context
import android.widget.ImageView
import coil.load
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.containsPayload
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.help.BannerHelp
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.ext.visibleOrGone
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 工作台轮播图，点击按跳转类型打开（BannerHelp）
 */
class ItemWorkBanner(var context: Context) : DslAdapterItem() {
    var bannerData: ArrayList<BannerModel?>? = null

    init {
        itemLayoutId = R.layout.item_work_banner
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        // A layout without banner_work simply skips binding.
        val banner = itemHolder.v<BannerViewPager<BannerModel?>>(R.id.banner_work) ?: return
        // An empty payload list means a full rebind, so the adapter, timing and lifecycle are set
        // up again before create.
        if (payloads.isEmpty()) {
            // Binding to the item's lifecycle lets the banner pause and resume with it. Pages
            // advance every 5000 ms and animate over 1000 ms.
            banner.setLifecycleRegistry(lifecycle)
                .setInterval(5000)
                .setScrollDuration(1000)
                .setAdapter(object : BaseBannerAdapter<BannerModel?>() {
                    override fun bindData(holder: BaseViewHolder<BannerModel?>?, data: BannerModel?, position: Int, pageSize: Int) {
                        holder?.findViewById<ImageView>(R.id.image)?.apply {
                            load(data?.pic)
                            // The click uses the context passed to this item, not the view's own
                            // context.
                            setOnClickListener { BannerHelp().bannerClick(context, data) }
                        }
                    }

                    override fun getLayoutId(viewType: Int): Int {
                        return R.layout.item_banner_operating
                    }
                }).create(bannerData)
        } else if (payloads.containsPayload("update_banner")) {
            // Other payloads leave the pages untouched.
            banner.refreshData(bannerData)
        }
        //没有轮播图时不占位
        banner.visibleOrGone(!bannerData.isNullOrEmpty())
    }
}
