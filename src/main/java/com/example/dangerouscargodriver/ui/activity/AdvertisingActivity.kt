package com.example.dangerouscargodriver.ui.activity

/**
 * 开屏广告（vsiji/activity/Advertising，参数 data: SplashAdModel）
 */
class AdvertisingActivity : SimpleTitleActivity("广告")
