package com.example.dangerouscargodriver.ui.activity.resource.dispatch

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布派单发货
 */
class DispatchShipmentsActivity : SimpleTitleActivity("派单发货")
