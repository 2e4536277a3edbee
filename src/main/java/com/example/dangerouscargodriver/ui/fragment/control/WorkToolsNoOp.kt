/*
 * Configures ItemManagementTools by doing nothing; each call leaves the item unchanged.
 */
package com.example.dangerouscargodriver.ui.fragment.control

/** ItemManagementTools 不做额外配置 */
internal object WorkToolsNoOp : (ItemManagementTools) -> Unit {
    override fun invoke(tool: ItemManagementTools) {
    }
}
