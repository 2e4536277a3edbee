package com.example.dangerouscargodriver.ui.activity.msg

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 消息列表（参数：type）
 */
class MsgListActivity : SimpleTitleActivity("消息列表")
