/*
 * Dashboard header item that binds the user's name, role with company, and unread message count
 * from mUserInfo and messageNumber. When the user is not logged in, the name shows "未登录" and the
 * other two texts are cleared.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Context
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.UserInfo

/**
 * 工作台用户信息：姓名、角色与企业、未读消息数
 */
class ItemUserInfo(context: Context) : DslAdapterItem() {
    /**
     * Null counts as logged out, because isLogin is checked with == true.
     */
    var mUserInfo: UserInfo? = null

    //未读消息数
    var messageNumber: String? = null

    init {
        itemLayoutId = R.layout.item_user_info
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        //未登录时只显示提示
        val isLogin = mUserInfo?.isLogin() == true
        // The name falls back to the phone number when baseInfo.name is null.
        itemHolder.tv(R.id.tv_name)?.text = if (isLogin) mUserInfo?.baseInfo?.name ?: mUserInfo?.baseInfo?.phone else "未登录"
        itemHolder.tv(R.id.tv_role)?.text =
            if (isLogin) listOfNotNull(mUserInfo?.roleInfo?.roleName, mUserInfo?.roleInfo?.company?.coName).joinToString("  ") else ""
        // A null count shows as "消息 0".
        itemHolder.tv(R.id.tv_message_num)?.text = if (isLogin) "消息 ${messageNumber ?: "0"}" else ""
    }
}
