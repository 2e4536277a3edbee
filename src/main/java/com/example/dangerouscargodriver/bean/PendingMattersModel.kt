/*
 * Every field starts null, and both lists hold untyped Any? elements.
 */
package com.example.dangerouscargodriver.bean

/**
 * 待办事项（user/pendingMatters）
 */
class PendingMattersModel {
    var onboarding_status: Int? = null//2 入驻中
    var file_list: List<Any?>? = null//待补资料
    var test_paper_list: List<Any?>? = null//待考试卷
}
