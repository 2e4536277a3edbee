/*
 * Holds one nullable status that stays null unless set, distinct from 0.
 */
package com.example.dangerouscargodriver.bean

/**
 * 提示页状态（user/promptPageStatus）
 */
class PromptPageStatusModel {
    var status: Int? = null//0 需要提示
}
