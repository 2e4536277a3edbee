/*
 * Requests the SG list through the fragment's view model: invoking this object asks with no area
 * code, while onPermissionResult fetches a location via getGaoDeLets when permission is granted
 * and uses its adCode, otherwise falling back to no code.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.appViewModel

/**
 * 不带区域编码加载 SG 列表
 */
internal class CreateObserverSgFallback(
    private val workFragment: WorkFragment,
) : () -> Unit {

    override operator fun invoke() {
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
                    // The location is stored app-wide before the list request; it!! throws if the
                    // callback delivers null.
                    appViewModel.setLogAndLat(it!!)
                    workFragment.mViewModel.getSgList(it.adCode)
                }
            } else {
                workFragment.mViewModel.getSgList(null)
            }
        }

    }
}
