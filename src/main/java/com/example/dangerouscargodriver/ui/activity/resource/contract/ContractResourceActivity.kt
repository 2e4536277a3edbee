package com.example.dangerouscargodriver.ui.activity.resource.contract

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布合同派单
 */
class ContractResourceActivity : SimpleTitleActivity("合同派单")
