package com.example.dangerouscargodriver.ui.activity.set_up

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 关注公众号
 */
class FollowOfficialAccountActivity : SimpleTitleActivity("关注公众号")
