package com.example.dangerouscargodriver.bean

/**
 * 互助圈帖子/公告（news/detail、news/list、news/related）
 */
class NewsInteractionModel {
    var id: Int? = null
    var type: Int? = null//1 互助圈帖子，其他为公告
    var title: String? = null//标题
    var content: String? = null//内容（HTML）
    var images: ArrayList<String>? = null//图片
    var likes_count: Int? = null//点赞数
    var is_likes: Int? = null//2 已点赞，1 未点赞
    var is_mine: Int? = null//1 自己的帖子
    var wechat_app_link: String? = null//小程序链接
    var tip_off_select: ArrayList<String>? = null//举报选项

    /**
     * Flips the like state after a successful like request and returns the new count; an empty
     * text stands for zero.
     */
    fun likeIsAlter(): CharSequence? {
        val count = likes_count ?: 0
        val liked = is_likes == 2
        is_likes = if (liked) 1 else 2
        likes_count = if (liked) maxOf(count - 1, 0) else count + 1
        return if (likes_count!! > 0) likes_count.toString() else ""
    }
}
