package com.example.dangerouscargodriver.ui.dialog

/**
 * 未填押运员时出车确认：确认后提交出车 2010，成功后通知 eventViewModel.refreshOrderList 刷新工作台
 */
class SupercargoDialog : ReminderOfDepartureDialog("押运员提醒", "该订单未添加押运员，是否继续出车？", "继续出车")
