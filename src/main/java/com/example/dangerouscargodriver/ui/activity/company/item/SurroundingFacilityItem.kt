package com.example.dangerouscargodriver.ui.activity.company.item

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.TextureMapView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NearbyCompany

//企业门户：周边企业，地图（R.id.aMap）的生命周期由 CompanyNewDetailsActivity 转发

class SurroundingFacilityItem(val nearby: NearbyCompany?) : DslAdapterItem() {

    /**
     * CompanyNewDetailsActivity finds the map through this tag.
     */
    init {
        itemTag = "SurroundingFacilityItem"
        itemLayoutId = R.layout.item_surrounding_facility
        itemTopInsert = SizeUtils.dp2px(10f)
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.v<TextureMapView>(R.id.aMap)?.onCreate(null)
        itemHolder.tv(R.id.tv_title)?.text = "周边企业（${nearby?.count ?: 0}）"
        itemHolder.v<LinearLayout>(R.id.ll_list)?.apply {
            removeAllViews()
            nearby?.list?.forEach { company ->
                addView(TextView(context).apply {
                    text = company.co_name
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.c_666666))
                    setPadding(0, SizeUtils.dp2px(6f), 0, 0)
                })
            }
        }
    }
}
