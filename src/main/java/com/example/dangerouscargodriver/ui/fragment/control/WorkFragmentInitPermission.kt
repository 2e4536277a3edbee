/*
 * Requests the SG list through the fragment's view model. Invoked directly, it asks with no area
 * code. When onPermissionResult reports a grant, it fetches a location via getGaoDeLets, stores it
 * app-wide and passes its adCode. On denial it logs the refusal and falls back to no code.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.ext.logd

internal class WorkFragmentInitPermission(
    private val workFragment: WorkFragment,
) : () -> Unit {
    override fun invoke() {
        workFragment.mViewModel.getSgList(null)
    }

    internal companion object {
        fun onPermissionResult(
            workFragment: WorkFragment,
            permissions: List<String>,
            granted: Boolean,
        ) {
            if (granted) {
                // 打开权限成功
                workFragment.getGaoDeLets {
                    appViewModel.setLogAndLat(it!!)
                    workFragment.mViewModel.getSgList(it.adCode)
                }
            } else {
                logd("用户拒绝权限")
                workFragment.mViewModel.getSgList(null)
            }
        }

    }
}
