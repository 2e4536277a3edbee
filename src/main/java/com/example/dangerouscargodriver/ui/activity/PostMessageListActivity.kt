package com.example.dangerouscargodriver.ui.activity

/**
 * 互助圈消息列表（vsiji/activity/PostMessageList）
 */
class PostMessageListActivity : SimpleTitleActivity("互动消息")
