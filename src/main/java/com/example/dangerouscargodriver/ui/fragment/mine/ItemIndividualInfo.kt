/*
 * A DslAdapter item that shows the user's name, role and company, or a not-logged-in prompt. The
 * host sets mUserInfo, and the item reads it on each bind.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.UserInfo

/**
 * 个人信息：姓名、角色、所属企业
 */
class ItemIndividualInfo : DslAdapterItem() {
    var mUserInfo: UserInfo? = null

    init {
        itemTag = "ItemIndividualInfo"
        itemLayoutId = R.layout.item_individual_info
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemBottomInsert = SizeUtils.dp2px(10f)
        //未登录时只显示提示
        val isLogin = mUserInfo?.isLogin() == true
        itemHolder.tv(R.id.tv_name)?.text = if (isLogin) mUserInfo?.baseInfo?.name ?: "" else "未登录"
        itemHolder.tv(R.id.tv_role)?.text = if (isLogin) mUserInfo?.roleInfo?.roleName ?: "" else ""
        itemHolder.tv(R.id.tv_company)?.text = if (isLogin) mUserInfo?.roleInfo?.company?.coName ?: "" else ""
    }
}
