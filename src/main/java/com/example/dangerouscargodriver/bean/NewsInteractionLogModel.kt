/*
 * Unread interaction count; it stays 0 when the field is absent.
 */
package com.example.dangerouscargodriver.bean

/**
 * 互助圈未读互动（news/interactionLog）
 */
class NewsInteractionLogModel {
    var count: Int = 0//未读数量
}
