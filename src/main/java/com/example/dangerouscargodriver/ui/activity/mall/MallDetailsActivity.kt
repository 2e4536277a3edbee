package com.example.dangerouscargodriver.ui.activity.mall

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 商品详情（路由 vsiji/activity/MallDetails，参数 goods_id）
 */
class MallDetailsActivity : SimpleTitleActivity("商品详情")
