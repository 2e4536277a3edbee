/*
 * Shows the nearby-companies section: a title with the count and one line per company name, inside
 * the item_surrounding_facility layout, which also holds a map view.
 */
package com.example.dangerouscargodriver.ui.activity.company.item

import com.amap.api.maps.TextureMapView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NearbyCompany

//企业门户：周边企业，地图（R.id.aMap）的生命周期由 CompanyNewDetailsActivity 转发

class SurroundingFacilityItem(nearby: NearbyCompany?) :
    PortalSectionItem("周边企业（${nearby?.count ?: 0}）", nearby?.list?.mapNotNull { it.co_name }.orEmpty()) {

    /**
     * CompanyNewDetailsActivity finds the map through this tag.
     */
    init {
        // This runs after PortalSectionItem's init, so this tag and layout replace the ones the
        // parent set. With a null nearby, the title is "周边企业（0）" and there are no lines, and
        // companies with a null co_name are dropped.
        itemTag = "SurroundingFacilityItem"
        itemLayoutId = R.layout.item_surrounding_facility
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        // The parent binds tv_title and ll_list inside this layout.
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // onCreate is called on every bind with no saved state.
        itemHolder.v<TextureMapView>(R.id.aMap)?.onCreate(null)
    }
}
