/*
 * Shows a two-column grid of shortcut entries and passes the key of a tapped entry to rvClicks.
 * The entries are rebuilt only on a bind carrying the "update_user_info" payload, from the account
 * type in appViewModel's user info and the neikong flag in its init model. rvClicks must be
 * assigned before the first tap, since it is lateinit.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.clearItemDecoration
import com.angcyo.dsladapter.containsPayload
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.itemdecoration.BaseSpacesItemDecorationThree
import com.example.dangerouscargodriver.bean.KeyValueModel

class ItemPersonalCustomization : DslAdapterItem() {
    lateinit var rvClicks: (String) -> Unit
    /**
     * A single lazily created adapter is kept across binds, so a list set by an earlier payload
     * bind survives later binds without it.
     */
    private val mPersonalCustomizationAdapter by lazy { PersonalCustomizationAdapter() }
    /**
     * One shared decoration instance, cleared and re-added on each bind so spacing does not stack.
     */
    private val mItemDecoration =
        BaseSpacesItemDecorationThree(2, SizeUtils.dp2px(11f), 0, 0)

    init {
        itemTag = "ItemPersonalCustomization"
        itemLayoutId = R.layout.item_personal_customization
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemBottomInsert = SizeUtils.dp2px(10f)

        val gridLayoutManager = GridLayoutManager(itemHolder.context, 2)
        gridLayoutManager.isSmoothScrollbarEnabled = false
        // Every position takes one of the two spans, giving two entries per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        itemHolder.rv(R.id.rv_list)?.run {
            layoutManager = gridLayoutManager
            adapter = mPersonalCustomizationAdapter
            clearItemDecoration()
            addItemDecoration(mItemDecoration)
        }
        // The position indexes the adapter's current data, so the key comes from the entry
        // actually shown.
        mPersonalCustomizationAdapter.setOnItemClickListener { _, _, position ->
            rvClicks.invoke(mPersonalCustomizationAdapter.data[position].key)
        }
        // A bind without this payload leaves the grid's contents unchanged, which is empty until
        // the first such bind.
        if (payloads.containsPayload("update_user_info")) {
            val data = arrayListOf<KeyValueModel>()
            // Adds at most one entry, and "2", "4" and "5" share the same entry. A null or
            // unlisted type, including "7", adds nothing here.
            when (appViewModel.mUserInfo.value?.roleInfo?.accountType) {
                "1" -> {
                    data.add(
                        KeyValueModel(
                            "入驻平台", R.mipmap.ic_platform
                        )
                    )
                }
                "2", "4", "5" -> {
                    data.add(
                        KeyValueModel(
                            "我的企业",
                            R.mipmap.ic_work_enterprise
                        )
                    )
                }
                "3" -> {
                    data.add(
                        KeyValueModel(
                            "我的车辆",
                            R.mipmap.ic_work_car
                        )
                    )
                }
                "6" -> {
                    data.add(
                        KeyValueModel(
                            "我的车队",
                            R.mipmap.ic_work_team
                        )
                    )
                }
            }

            // The risk-control entry is added whenever neikong is not 1, except for account type
            // "7". So neikong 1 gives no entry, and null or 0 gives one, leaving the list with
            // zero to two entries.
            if (appViewModel.mAppInitModel.value?.neikong == null || appViewModel.mAppInitModel.value?.neikong != 1) {
                if (appViewModel.mUserInfo.value?.roleInfo?.accountType != "7") {
                    data.add(
                        KeyValueModel(
                            "风控系统", R.mipmap.ic_risk_control_system
                        )
                    )
                }
            }
            // setList replaces the adapter's whole contents rather than appending.
            mPersonalCustomizationAdapter.setList(data)
        }


    }

}
