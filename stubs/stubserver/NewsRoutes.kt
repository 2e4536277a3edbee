// Stands in for the app's backend server: the mutual-help circle — posts, notices, comments, likes, reports.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** Adds or removes the account in a "liked by" array; returns true when it is now liked. */
private fun JsonArray.toggle(accountId: Int): Boolean {
    val mine = JsonPrimitive(accountId)
    return if (remove(mine)) false else { add(mine); true }
}

private fun JsonObject.likedBy(accountId: Int?): Boolean = accountId != null && a("_liked_by").any { it.asInt == accountId }

/** NewsInteractionModel for the requesting account: is_likes 2 = liked by it, is_mine 1 = its own post. */
private fun postView(post: JsonObject, accountId: Int?): JsonObject = (post.view() as JsonObject)
    .put("is_likes", if (post.likedBy(accountId)) 2 else 1)
    .put("is_mine", if (accountId != null && post.int("_author") == accountId) 1 else 0)

/** CommentModel; top-level comments carry their replies in "children". */
fun State.commentView(c: JsonObject, accountId: Int?): JsonObject = json("comment_id" to c.int("comment_id"),
    "nickname" to account(c.int("author"))?.str("name"), "content" to c.str("content"), "likes_count" to c.a("liked_by").size(),
    "is_likes" to if (accountId != null && c.a("liked_by").any { it.asInt == accountId }) 2 else 1,
    "is_mine" to if (accountId != null && c.int("author") == accountId) 1 else 0, "create_time" to c.str("create_time")).also { view ->
    if (c.int("parent_id") == null)
        view.put("children", comments.filter { it.int("parent_id") == c.int("comment_id") }.map { commentView(it, accountId) })
}

/** Someone else liked/commented on the author's content: one more unread interaction for the author. */
private fun State.notify(authorId: Int?, by: Int?) {
    if (authorId != null && authorId != by) account(authorId)?.let { it.put("unread_interactions", (it.int("unread_interactions") ?: 0) + 1) }
}

private fun Call.post(): JsonObject = state.post(body.int("id")) ?: fail(40010, "内容不存在")
private fun Call.comment(): JsonObject = state.comment(body.int("comment_id")) ?: fail(40012, "评论不存在")

internal fun StubServer.newsRoutes() {
    //分页，新的在前
    open("news/list") {
        paged(state.posts.sortedByDescending { it.int("id") }.map { postView(it, myId) }, page)
    }

    open("news/detail") { postView(post(), myId) }

    //同类型的其他内容（至多 10 条）
    open("news/related") {
        val p = post()
        state.posts.filter { it !== p && it.int("type") == p.int("type") }.take(10).map { postView(it, myId) }
    }

    //一级评论分页，各带回复
    open("news/commentList") {
        val id = post().int("id")
        paged(state.comments.filter { it.int("news_id") == id && it.int("parent_id") == null }.map { state.commentView(it, myId) }, page)
    }

    auth("news/like") {
        val p = post()
        val liked = p.arr("_liked_by").toggle(myId!!)
        p.put("likes_count", maxOf((p.int("likes_count") ?: 0) + if (liked) 1 else -1, 0))
        if (liked) state.notify(p.int("_author"), myId)
        null
    }

    auth("news/likeComment") {
        val c = comment()
        val liked = c.arr("liked_by").toggle(myId!!)
        if (liked) state.notify(c.int("author"), myId)
        state.commentView(c, myId).apply { remove("children") }
    }

    //评论；带 comment_id 为回复（挂到一级评论下）
    auth("news/addComment") {
        val p = post()
        val content = body.str("content")?.trim()
        if (content.isNullOrEmpty()) fail(40011, "请输入评论内容")
        val parent = body.int("comment_id")?.let { state.comment(it)?.takeIf { c -> c.int("news_id") == p.int("id") } ?: fail(40012, "评论不存在") }
        val c = json("comment_id" to state.nextId(), "news_id" to p.int("id"), "parent_id" to (parent?.int("parent_id") ?: parent?.int("comment_id")),
            "author" to myId, "content" to content, "liked_by" to JsonArray(), "create_time" to now())
        state.comments.add(c)
        state.notify(parent?.int("author") ?: p.int("_author"), myId)
        null
    }

    //只能删自己的评论（一级评论连同回复）
    auth("news/delComment") {
        val c = comment()
        if (c.int("author") != myId) fail(40003, "只能删除自己的评论")
        state.comments.removeAll { it === c || it.int("parent_id") == c.int("comment_id") }
        null
    }

    //只能删自己的帖子（连同评论）
    auth("news/del") {
        val p = post()
        if (p.int("_author") != myId) fail(40003, "只能删除自己的内容")
        state.posts.remove(p)
        state.comments.removeAll { it.int("news_id") == p.int("id") }
        null
    }

    auth("news/tipOff") {
        state.tipOffs.add(json("account_id" to myId, "news_id" to body.int("id"), "comment_id" to body.int("comment_id"),
            "reason" to body.str("reason"), "create_time" to now()))
        null
    }

    //未登录时 count 0（互助圈在无需登录的首页里，每次可见都取）
    open("news/interactionLog") { json("count" to (account?.int("unread_interactions") ?: 0)) }

    open("news/appletUrl") { json("url" to "https://cargo-driver.example/share/news?id=${post().int("id")}") }
}
