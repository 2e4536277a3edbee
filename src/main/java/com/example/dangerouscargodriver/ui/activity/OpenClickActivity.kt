package com.example.dangerouscargodriver.ui.activity

/**
 * 推送消息打开页（vsiji/activity/OpenClick，参数为推送带来的全部 extras）
 */
class OpenClickActivity : SimpleTitleActivity("消息")
