/*
 * A title-only success page whose companion holds the int codes 1, 2 and 3 for its "type"
 * parameter.
 */
package com.example.dangerouscargodriver.ui.activity.successful

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 入驻成功（参数 type：企业 / 个体车主 / 化工企业）
 */
class EnterSuccessfulActivity : SimpleTitleActivity("入驻成功") {
    /**
     * Callers pass one of these codes as "type".
     */
    companion object {
        const val CORPORATION = 1//运输企业
        const val INDIVIDUALOWNER = 2//个体车主
        const val CHEMICALENGINEERING = 3//化工企业
    }
}
