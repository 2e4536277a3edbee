package com.example.dangerouscargodriver.ui.activity.data

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 收入 / 订单明细（参数：type 1 总收入 3 订单数，date_type 1 今日 2 本周 3 本月 4 昨日）
 */
class DataDetailsActivity : SimpleTitleActivity("数据明细")
