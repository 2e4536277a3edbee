/*
 * Backs a post detail screen: the post, its paged comments, related posts, likes, comments,
 * reports, deletes and the share link, each published on its own LiveData. newsInteractionDetail
 * stores the post id that addComment and delNewsInteraction later send, so it must run before
 * them. commentList mirrors every loaded page into loadedComments, which findComment searches and
 * likesComment updates in place. A failed detail load is reported as FAIL on commentListLiveData
 * so the screen's pull-to-refresh can end.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.AppletWebUrlModel
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.CommentModel
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty

/**
 * 互助圈详情：帖子、评论、点赞、分享
 */
class InteractionDetailsViewModel : BaseViewModel() {

    //当前帖子ID（删帖、评论时使用）
    private var newsId: Int? = null

    //已加载的评论（二级回复弹框按 comment_id 查找）
    private val loadedComments = ArrayList<CommentModel>()

    //帖子详情
    val newsInteractionDetailLiveData = MutableLiveData<NewsInteractionModel>()
    fun newsInteractionDetail(id: Int?) {
        newsId = id
        request({
            mApi.newsInteractionDetail(getJsonRequestBody(mapOf("id" to id)))
        }, {
            // A reply without data leaves the previous post shown.
            it.data?.let { model -> newsInteractionDetailLiveData.value = model }
        }, {
            // 详情失败时结束下拉刷新
            commentListLiveData.value = BaseRefreshData(null, RefreshData.FAIL)
        })
    }

    //评论列表
    val commentListLiveData = MutableLiveData<BaseRefreshData<BasePagination<CommentModel>?>>()
    /**
     * Paging follows requestPage in HomeViewModel, but this method also keeps loadedComments in
     * step with what the list shows.
     */
    fun commentList(id: Int?, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        request({
            mApi.commentList(getJsonRequestBody(mapOf("id" to id, "page" to page)))
        }, {
            // 第一页为刷新，之后有数据为加载更多，没有数据为没有更多
            if (page == 1) {
                // Cleared first so a refresh does not keep comments from the old pages.
                loadedComments.clear()
                it.data?.list?.let { list -> loadedComments.addAll(list) }
                commentListLiveData.value = BaseRefreshData(it.data, RefreshData.SUCCESS)
                // Unlike requestPage, page 1 advances even when empty: a refresh with 0 comments
                // still moves page to 2.
                page += 1
            } else if (it.data?.list.dlcIsNotEmpty()) {
                loadedComments.addAll(it.data!!.list!!)
                commentListLiveData.value = BaseRefreshData(it.data, RefreshData.LOADSUCCESS)
                page += 1
            } else {
                // An empty later page leaves page as it is, so the next load asks for the same
                // page.
                commentListLiveData.value = BaseRefreshData(it.data, RefreshData.NODATA)
            }
        }, {
            // Failure changes neither page nor loadedComments.
            commentListLiveData.value = BaseRefreshData(null, if (page == 1) RefreshData.FAIL else RefreshData.LOADFAIL)
        }, false)
    }

    //按 comment_id 取已加载的评论
    fun findComment(commentId: Int?): CommentModel? = loadedComments.firstOrNull { it.comment_id == commentId }

    //相关推荐
    val newsInteractionListLiveData = MutableLiveData<ArrayList<NewsInteractionModel>?>()
    fun newsInteractionList(id: Int?) {
        request({
            mApi.newsInteractionList(getJsonRequestBody(mapOf("id" to id)))
        }, {
            // Null data is published as null; failures are ignored.
            newsInteractionListLiveData.value = it.data
        }, {}, false)
    }

    //帖子点赞/取消点赞
    val likesNewsInteractionLiveData = MutableLiveData<Any?>()
    fun likesNewsInteraction(id: Int?) {
        request({
            mApi.likesNewsInteraction(getJsonRequestBody(mapOf("id" to id)))
        }, {
            likesNewsInteractionLiveData.value = it.data
        })
    }

    //评论点赞/取消点赞：按服务端返回的点赞状态与数量更新该评论，再发出评论ID
    val likesCommentLiveData = MutableLiveData<Int?>()
    fun likesComment(commentId: Int?) {
        request({
            mApi.likesComment(getJsonRequestBody(mapOf("comment_id" to commentId)))
        }, {
            (it.data as? Map<*, *>)?.let { state ->
                findComment(commentId)?.apply {
                    // Each field is accepted as any Number and converted, so 5.0 becomes 5; a
                    // missing or non-number field sets null. A comment not in loadedComments is
                    // not updated.
                    is_likes = (state["is_likes"] as? Number)?.toInt()
                    likes_count = (state["likes_count"] as? Number)?.toInt()
                }
            }
            // The id is published even when the reply is not a map, so observers redraw that
            // comment from a model that may be unchanged.
            likesCommentLiveData.value = commentId
        })
    }

    //评论帖子；带 commentId 为回复该评论
    val addCommentLiveData = MutableLiveData<Any?>()
    fun addComment(content: String, commentId: Int? = null) {
        request({
            // Uses the id stored by newsInteractionDetail; a null commentId makes a comment on the
            // post itself.
            mApi.addComment(getJsonRequestBody(mapOf("id" to newsId, "content" to content, "comment_id" to commentId)))
        }, {
            addCommentLiveData.value = it.data
        })
    }

    //删除自己的评论
    val delCommentLiveData = MutableLiveData<Any?>()
    fun delComment(commentId: Int?, onSuccess: () -> Unit) {
        request({
            mApi.delComment(getJsonRequestBody(mapOf("comment_id" to commentId)))
        }, {
            delCommentLiveData.value = it.data
            // The LiveData is set before onSuccess runs.
            onSuccess()
        })
    }

    //举报评论
    fun tipOff(id: Int?, commentId: Int?, reason: String, onSuccess: () -> Unit) {
        request({
            mApi.tipOff(getJsonRequestBody(mapOf("id" to id, "comment_id" to commentId, "reason" to reason)))
        }, {
            "举报成功".toast()
            // onSuccess runs after the toast, and only on success.
            onSuccess()
        })
    }

    //删除自己的帖子
    val delNewsInteractionLiveData = MutableLiveData<Any?>()
    fun delNewsInteraction() {
        request({
            // Deletes the post whose id newsInteractionDetail stored.
            mApi.delNewsInteraction(getJsonRequestBody(mapOf("id" to newsId)))
        }, {
            delNewsInteractionLiveData.value = it.data
        })
    }

    //小程序分享链接
    val appletWebUrlLiveData = MutableLiveData<AppletWebUrlModel>()
    fun getAppletWebUrl(id: Int?) {
        request({
            mApi.getAppletWebUrl(getJsonRequestBody(mapOf("id" to id)))
        }, {
            it.data?.let { model -> appletWebUrlLiveData.value = model }
        })
    }
}
