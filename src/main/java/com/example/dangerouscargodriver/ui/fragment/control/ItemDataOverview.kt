/*
 * Renders a dashboard card: a title, a period radio group and a three-column grid of key/value
 * figures. The host assigns timeType and mDataOverviewModel. A radio change reports a period code
 * through timeType and stores it in itemData. A bind carrying the "update_rv_data" payload
 * rebuilds the grid from the model according to the account type in the app view model. Account
 * type "7" gets an arrowless title, no navigation from title or grid, and only two figures.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Intent
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.containsPayload
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.DataOverviewModel
import com.example.dangerouscargodriver.bean.KeyValueStringModel
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.getAppViewModel
import com.example.dangerouscargodriver.ui.activity.data.DataCenterActivity
import com.example.dangerouscargodriver.ui.activity.data.DataDetailsActivity
import com.example.dangerouscargodriver.ui.activity.data.TotalExpensesDetailedActivity
import com.example.dangerouscargodriver.ui.activity.msg.MsgListActivity

class ItemDataOverview : DslAdapterItem() {
    /**
     * One adapter per item, kept across binds, so setList below updates the same grid the
     * RecyclerView shows.
     */
    private val mDataOverviewAdapter: DataOverviewAdapter by lazy {
        DataOverviewAdapter()
    }
    /**
     * Read only on "update_rv_data" binds. While it is null, every figure value is null.
     */
    var mDataOverviewModel : DataOverviewModel?= null
    /**
     * It must be assigned before the user changes the radio selection, or invoking it throws. The
     * codes are 1 today, 2 this week, 3 this month and 4 yesterday.
     */
    lateinit var timeType  : (type: Int) ->Unit


    init {
        itemTag = "ItemDataOverview"
        itemLayoutId = R.layout.item_data_overview
        // itemData holds the selected period code, starting at 1. The grid click handler casts it
        // to Int and sends it as date_type.
        itemData = 1
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // A 10dp bottom gap, converted to pixels, is applied on every bind.
        itemBottomInsert = SizeUtils.dp2px(10f)
        itemHolder.tv(R.id.tv_title_text)?.apply {
            setOnClickListener {
                // The account type is checked when the click happens, not at bind time.
                if (getAppViewModel().mUserInfo.value?.roleInfo?.accountType != "7") {
                    itemHolder.context.startActivity(Intent(itemHolder.context, DataCenterActivity::class.java))
                }
            }
        }
        // Type "7" loses the arrow, matching its disabled title click.
        if (getAppViewModel().mUserInfo.value?.roleInfo?.accountType == "7"){
            itemHolder.tv(R.id.tv_title_text)?.apply {
                setCompoundDrawables(null,null,null,null)
            }
        }else{
            itemHolder.tv(R.id.tv_title_text)?.apply {
                val rightDrawable = ContextCompat.getDrawable(itemHolder.context, R.mipmap.ic_right_arrow)
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied first.
                rightDrawable?.setBounds(0, 0, rightDrawable.intrinsicWidth, rightDrawable.intrinsicHeight)
                setCompoundDrawables(null,null,rightDrawable,null)
            }
        }

        val gridLayoutManager = GridLayoutManager(itemHolder.context, 3)
        gridLayoutManager.isSmoothScrollbarEnabled = false
        // Every position takes one of the three columns. For example, six figures fill two rows,
        // while two figures leave one column empty.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        // A fresh layout manager is attached on each bind, but the adapter stays the same
        // instance.
        itemHolder.rv(R.id.rv_list)?.apply {
            layoutManager = gridLayoutManager
            adapter = mDataOverviewAdapter
        }

        itemHolder.v<RadioGroup>(R.id.rg_group)?.apply {
            // This replaces any earlier listener, so rebinding does not stack callbacks. Any other
            // checked id changes nothing.
            setOnCheckedChangeListener { group, checkedId ->
                when(checkedId){
                    R.id.rb_day -> {
                        timeType.invoke(1)//今天
                        itemData = 1
                    }
                    R.id.rb_week -> {
                        timeType.invoke(2)//本周
                        itemData = 2
                    }
                    R.id.rb_month -> {
                        timeType.invoke(3)//本月
                        itemData = 3
                    }
                    R.id.rb_yesterday -> {
                        timeType.invoke(4)//昨日
                        itemData = 4
                    }
                }
            }
        }

        mDataOverviewAdapter.setOnItemClickListener{adapter,view,i->
            if (getAppViewModel().mUserInfo.value?.roleInfo?.accountType == "7") return@setOnItemClickListener
            // Only Ints are stored in itemData here, so the cast holds unless it is set elsewhere.
            val dateType = itemData as Int
            // Clicks are dispatched by label text, so these cases must match the labels built
            // below. "网站访问", "预约车辆" and "产品询价" have no case and do nothing when clicked.
            when(mDataOverviewAdapter.data[i].key){
                "总收入" -> {
                    itemHolder.context.startActivity(Intent(itemHolder.context, DataDetailsActivity::class.java).apply {
                        putExtra("type", 1)
                        putExtra("date_type", dateType)
                    })
                }
                "总支出" -> {
                    itemHolder.context.startActivity(Intent(itemHolder.context, TotalExpensesDetailedActivity::class.java).apply {
                        putExtra("date_type", dateType)
                    })
                }
                "用户留言" -> {
                    itemHolder.context.startActivity(Intent(itemHolder.context, MsgListActivity::class.java).apply {
                        putExtra("type", "2")
                    })
                }
                "订单数" -> {
                    itemHolder.context.startActivity(Intent(itemHolder.context, DataDetailsActivity::class.java).apply {
                        putExtra("type", 3)
                        putExtra("date_type", dateType)
                    })
                }
            }
        }

        // The grid contents change only on binds with this payload. Other binds keep the adapter's
        // current list.
        if (payloads.containsPayload("update_rv_data")){
            val dataList : MutableList<KeyValueStringModel> = ArrayList()
            // Types "4", "5" and "2" get six figures, with the sixth depending on the type. Type
            // "7" gets two. Any other or null type yields an empty list, which clears the grid.
            when (getAppViewModel().mUserInfo.value?.roleInfo?.accountType){
                "4","5","2" -> {
                    dataList.add(KeyValueStringModel("总收入", mDataOverviewModel?.total_income_amount))
                    dataList.add(KeyValueStringModel("总支出", mDataOverviewModel?.total_expend_amount))
                    dataList.add(KeyValueStringModel("订单数", mDataOverviewModel?.order_count))
                    dataList.add(KeyValueStringModel("网站访问", mDataOverviewModel?.visits_count))
                    dataList.add(KeyValueStringModel("用户留言", mDataOverviewModel?.user_message_count))
                    if (getAppViewModel().mUserInfo.value?.roleInfo?.accountType == "2"){
                        dataList.add(KeyValueStringModel("预约车辆", mDataOverviewModel?.order_truck_count))
                    }else{
                        dataList.add(KeyValueStringModel("产品询价", mDataOverviewModel?.order_goods_count))
                    }
                }
                "7" ->{
                    dataList.add(KeyValueStringModel("总收入", mDataOverviewModel?.total_income_amount))
                    dataList.add(KeyValueStringModel("订单数", mDataOverviewModel?.order_count))
                }
            }

            
            // setList replaces the adapter's whole data set with the new list.
            mDataOverviewAdapter.setList(dataList)
        }
    }
}
