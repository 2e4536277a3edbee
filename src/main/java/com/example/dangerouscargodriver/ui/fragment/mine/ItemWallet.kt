/*
 * The host must assign updateMoney before the eye is tapped. Once moneyLianBalanceModel is set,
 * the host refreshes the item with the "update_open_eye" payload; the item tracks isOpenEye
 * itself.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.containsPayload
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.MoneyLianBalanceModel

/**
 * 钱包：余额默认隐藏；点眼睛请求余额，余额返回（"update_open_eye"）后显示，再点隐藏
 */
class ItemWallet : DslAdapterItem() {
    //请求余额
    lateinit var updateMoney: () -> Unit
    var moneyLianBalanceModel: MoneyLianBalanceModel? = null
    //是否显示余额
    private var isOpenEye = false

    init {
        itemTag = "ItemWallet"
        itemLayoutId = R.layout.item_wallet
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemBottomInsert = SizeUtils.dp2px(10f)
        // Only this payload opens the eye; a plain rebind keeps the current state, so the balance
        // stays visible until the eye is tapped again.
        if (payloads.containsPayload("update_open_eye")) {
            isOpenEye = true
        }
        // A missing balance shows "0.00" when the eye is open.
        itemHolder.tv(R.id.tv_balance)?.text =
            if (isOpenEye) moneyLianBalanceModel?.balance ?: "0.00" else "****"
        itemHolder.img(R.id.iv_eye)?.apply {
            setImageResource(if (isOpenEye) R.mipmap.ic_eye_open else R.mipmap.ic_eye_close)
            setOnClickListener {
                if (isOpenEye) {
                    isOpenEye = false
                    // Hiding needs no request; the rebind redraws the mask and the closed eye.
                    updateAdapterItem()
                } else {
                    updateMoney()
                }
            }
        }
    }
}
