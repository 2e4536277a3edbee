package com.example.dangerouscargodriver.ui.activity.resource.ordinary.control

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 我的货源
 */
class MyResourceManagerNewActivity : SimpleTitleActivity("我的货源")
