/*
 * Shows a titled section of shortcut entries as a four-column grid inside a DslAdapter list, and
 * opens a screen when an entry is tapped. On each bind, the item writes the title, attaches its
 * own HelpCenterAdapter to the nested RecyclerView, fills it from keyValueList and installs a
 * click listener. The listener matches the tapped entry's key string: most keys start an Activity
 * by class, some navigate through TheRouter paths, and one calls WxUtils.wx. Set titleText and
 * keyValueList before binding, because later changes appear only on the next bind.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.help.SpaceItemDecoration
import com.example.dangerouscargodriver.bean.KeyValueModel
import com.example.dangerouscargodriver.ui.activity.platform.EnterPlatformActivity
import com.example.dangerouscargodriver.ui.activity.platform.EnterPlatformPersonalSuccessActivity
import com.example.dangerouscargodriver.ui.activity.resource.ordinary.control.MyResourceManagerNewActivity
import com.example.dangerouscargodriver.ui.activity.set_up.FollowOfficialAccountActivity
import com.example.dangerouscargodriver.ui.activity.set_up.SetupActivity
import com.example.dangerouscargodriver.ui.activity.set_up.UserGuideActivity
import com.example.dangerouscargodriver.ui.activity.truck.TruckSourceListActivity
import com.example.dangerouscargodriver.utils.WxUtils
import com.therouter.TheRouter

class ItemHelpCenter : DslAdapterItem() {
    var titleText: String? = null
    /**
     * Each item instance owns one adapter and reuses it across binds, so a recycled RecyclerView
     * gets this item's adapter and data reattached.
     */
    var mAdapter = HelpCenterAdapter()
    var keyValueList: ArrayList<KeyValueModel>? = null
    /**
     * Built once per item so the same instance can be removed and re-added on every bind.
     */
    private val mItemDecoration =
        SpaceItemDecoration(0, 0, SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))

    init {
        // Every instance of this item shares this fixed tag.
        itemTag = "ItemHelpCenter"
        itemLayoutId = R.layout.item_help
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        itemHolder.tv(R.id.tv_title)?.text = titleText
        // The 10dp gap below the item is converted to pixels on each bind; at a density of 3 it
        // becomes 30px.
        itemBottomInsert = SizeUtils.dp2px(10f)
        val mGridLayoutManager = GridLayoutManager(itemHolder.context, 4)
        // Every position returns a span of 1, so each entry fills one of the four columns; six
        // entries make a full row of four and a second row of two.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //设置占用列数
                return 1
            }
        }
        val rv = itemHolder.rv(R.id.recyclerView)
        rv?.layoutManager = mGridLayoutManager
        rv?.adapter = mAdapter
        rv?.let {
            // Removing before adding keeps a single copy of the decoration when the same
            // RecyclerView is bound again; otherwise the spacing would stack up with each bind.
            it.removeItemDecoration(mItemDecoration)
            it.addItemDecoration(mItemDecoration)
        }
        mAdapter.setList(keyValueList)
        // Set again on every bind, replacing the listener from the previous bind. position indexes
        // mAdapter.data.
        mAdapter.setOnItemClickListener() { adapter, view, position ->
            when (mAdapter.data[position].key) {
                "加入我们" -> {
                    // Only an auditStatus of "1" or "2" opens the success screen with the
                    // "special" extra. Any other value, including missing user info or a missing
                    // settled record, opens EnterPlatformActivity.
                    if (appViewModel.mUserInfo.value?.settled?.auditStatus == "1" || appViewModel.mUserInfo.value?.settled?.auditStatus == "2") {
                        itemHolder.context.startActivity(
                            Intent(
                                itemHolder.context,
                                EnterPlatformPersonalSuccessActivity::class.java
                            ).apply {
                                putExtra("special", "special")
                            }
                        )
                    } else {
                        itemHolder.context.startActivity(
                            Intent(
                                itemHolder.context,
                                EnterPlatformActivity::class.java
                            )
                        )
                    }
                }
                "关注公众号" -> {
                    itemHolder.context.startActivity(
                        Intent(
                            itemHolder.context,
                            FollowOfficialAccountActivity::class.java
                        )
                    )

                }
                "加入社群" -> {
                    // The path string must exactly match a route registered with TheRouter.
                    TheRouter.build("vsiji/activity/EnterGroup").navigation(itemHolder.context)
                }
                "个人设置" -> {
                    itemHolder.context.startActivity(
                        Intent(
                            itemHolder.context,
                            SetupActivity::class.java
                        )
                    )
                }
                "在线客服" -> WxUtils.wx(
                    itemHolder.context
                )
                "使用指南" -> {
                    itemHolder.context.startActivity(
                        Intent(
                            itemHolder.context,
                            UserGuideActivity::class.java
                        )
                    )
                }
                // These two keys are compared against string resources read at tap time, so an
                // entry matches only if its key equals the resource text for the current locale.
                itemHolder.context.resources.getString(R.string.health_assessment) -> {
                    TheRouter.build("vsiji/activity/HealthAssessment")
                        .navigation(itemHolder.context)
                }
                itemHolder.context.resources.getString(R.string.check_chemicals) -> {
                    TheRouter.build("vsiji/activity/CheckChemicalsActivity")
                        .navigation(itemHolder.context)
                }
                "我的订单" -> {
                    TheRouter.build("vsiji/activity/MallOrder").navigation(itemHolder.context)
                }
                "收货地址" -> {
                    TheRouter.build("vsiji/activity/DeliveryAddress").navigation(itemHolder.context)
                }
                "入驻平台" -> {
                    // Uses the same audit-status rule and the same destinations as the "加入我们"
                    // branch, so both keys behave identically.
                    if (appViewModel.mUserInfo.value?.settled?.auditStatus == "1" || appViewModel.mUserInfo.value?.settled?.auditStatus == "2") {
                        itemHolder.context.startActivity(
                            Intent(
                                itemHolder.context,
                                EnterPlatformPersonalSuccessActivity::class.java
                            ).apply {
                                putExtra("special", "special")
                            }
                        )
                    } else {
                        itemHolder.context.startActivity(
                            Intent(
                                itemHolder.context,
                                EnterPlatformActivity::class.java
                            )
                        )
                    }
                }
                "危商城" -> {
                    TheRouter.build("vsiji/activity/MallActivity").navigation(itemHolder.context)
                }
                "我的货源" -> {
                    itemHolder.context.startActivity(
                        Intent(
                            itemHolder.context,
                            MyResourceManagerNewActivity::class.java
                        )
                    )
                }
                "我的车源" -> {
                    // A key that matches no branch falls through the when, and the tap does
                    // nothing.
                    itemHolder.context.startActivity(
                        Intent(
                            itemHolder.context,
                            TruckSourceListActivity::class.java
                        )
                    )
                }
            }

        }
    }

}
