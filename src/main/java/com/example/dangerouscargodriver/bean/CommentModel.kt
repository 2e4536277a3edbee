package com.example.dangerouscargodriver.bean

/**
 * 互助圈评论（news/commentList 元素）
 */
class CommentModel {
    var comment_id: Int? = null//评论ID
    var nickname: String? = null//评论人
    var content: String? = null//评论内容
    var likes_count: Int? = null//点赞数
    var is_likes: Int? = null//2 已点赞
    var is_mine: Int? = null//1 自己的评论
    var create_time: String? = null//评论时间
    var children: ArrayList<CommentModel>? = null//回复列表
}
