/*
 * Dispatches a menu entry of an SG list item by its displayed label. Three entries run behind
 * appViewModel.walletUpgrade, each with its own success callback and a WalletVerifyFree built from
 * the list item. The rest open screens directly, through TheRouter, an activity intent, or a
 * WebActivity. The WebActivity pages load shop URLs that carry the auth token and the company
 * coId.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Intent
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.bean.AddAppointSgBean
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.activity.WebActivity
import com.example.dangerouscargodriver.ui.activity.options.AddOptionsActivity
import com.therouter.TheRouter

/**
 * 工作台 SG 列表菜单点击：按菜单文字分发。
 */
internal class WorkFragmentSgMenuClick(
    private val workFragment: WorkFragment,
    private val sgListItem: ItemWorkSgList,
) : (String) -> Unit {
    override fun invoke(menuName: String) {
        // Labels not matched here fall through with no action, so a changed menu text silently
        // does nothing.
        when (menuName) {
            "合同派单" -> {
                // Wallet-gated actions pass a success callback and a verify callback to
                // walletUpgrade.
                appViewModel.walletUpgrade(
                    workFragment.requireContext(),
                    workFragment.parentFragmentManager,
                    ContractWalletCallback(workFragment, sgListItem),
                    WalletVerifyFree(sgListItem)
                )
            }

            "发布产品" -> {
                // TheRouter resolves the screen from this path string, with navigation started
                // from the fragment.
                TheRouter.build("vsiji/activity/AddProduct").navigation(workFragment)
            }

            "发布商品"->{
                workFragment.startActivity(
                    Intent(
                    sgListItem.context,
                    WebActivity::class.java
                ).apply {
                    // coId is read through a nullable chain from the current user info; if any
                    // link is null, the template writes the text "null" into the URL.
                    putExtra("Url", "https://shop.example/jump_url/vmall_goods/save.html?token=${AuthController.Instance().token}&appType=Android&version=4.7.22&co_id=${appViewModel.mUserInfo.value?.roleInfo?.company?.coId}")

                })
            }

            "发布货源" -> {
                appViewModel.walletUpgrade(
                    workFragment.requireContext(),
                    workFragment.parentFragmentManager,
                    ProductWalletCallback(sgListItem),
                    WalletVerifyFree(sgListItem), false
                )
            }

            "发布车源" ->{
                workFragment.startActivity(Intent(sgListItem.context,AddOptionsActivity::class.java))
            }
            "商品管理" -> {
                workFragment.startActivity(
                    Intent(
                        sgListItem.context, WebActivity::class.java
                    ).apply {

                        putExtra("Url", "https://shop.example/jump_url/vmall_goods/list.html?token=${AuthController.Instance().token}&appType=Android&version=4.7.22&co_id=${appViewModel.mUserInfo.value?.roleInfo?.company?.coId}")
                    })
            }

            "派单发货" -> {
                // A new AddAppointSgBean replaces any earlier one on the shared view model before
                // the wallet check, so this dispatch starts from a default bean.
                appViewModel.mAddAppointSgBean = AddAppointSgBean()
                appViewModel.walletUpgrade(
                    workFragment.requireContext(),
                    workFragment.parentFragmentManager,
                    AppointWalletCallback(workFragment, sgListItem),
                    WalletVerifyFree(sgListItem)
                )

            }
        }
    }


}
