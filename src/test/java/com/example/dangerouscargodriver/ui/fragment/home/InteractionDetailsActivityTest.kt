/*
 * Robolectric tests for the post details screen, each against a new stub server and on a tall
 * screen so many comment rows lay out. open() starts the screen as the list does, through
 * TheRouter, then builds the activity from the intent that navigation queued and waits until the
 * first comment is bound and the refresh layout is idle. Tests act on views found by walking the
 * decor view, reach comment rows through the adapter's ItemReview items by tag, and check the UI
 * as well as server.state. Every wait advances the main looper 100 ms per poll, because
 * SmartRefreshLayout animates.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.angcyo.dsladapter.findItemByTag
import com.angcyo.dsladapter.itemViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.signIn
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.ui.fragment.home.item.ItemReview
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.json
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class InteractionDetailsActivityTest {
    private lateinit var server: StubServer
    private lateinit var a: InteractionDetailsActivity
    /**
     * Used both for routing and for reading started activities from its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A new server per test, so likes, comments and deletions made by one test never reach
     * another.
     */
    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.stopAfterCalls()

    // moves the clock on: SmartRefreshLayout animates
    private fun idle(what: String, cond: () -> Boolean) = idleUntil(what) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }

    /**
     * Pre-order walk: a view, then all of its descendants; anything that is not a ViewGroup ends
     * the recursion.
     */
    private fun views(v: View = a.window.decorView): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Only visible TextViews, trimmed, so hidden rows and placeholders do not count.
     */
    private fun texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().trim() }
    /**
     * Takes the last shown match in walk order; the cast is unchecked, so a wrong type fails where
     * the result is used.
     */
    private fun <T : View> shown(id: Int) = views().last { it.id == id && it.isShown } as T
    /**
     * Null when no item is tagged ItemReview_<id> or its holder is not bound, e.g. review(3) looks
     * up ItemReview_3.
     */
    private fun review(id: Int) = (a.dslAdapter.findItemByTag("ItemReview_$id") as? ItemReview)?.itemViewHolder()
    private fun reviews() = a.dslAdapter.adapterItems.filterIsInstance<ItemReview>()
    /**
     * The text sits in the intent wrapped under EXTRA_INTENT, and reading it consumes that started
     * activity.
     */
    private fun shareText() = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    // as the interaction list does
    private fun open(id: Int) {
        // Navigating only records the start; the intent is taken back from the shadow on the next
        // line.
        TheRouter.build("vsiji/activity/InteractionDetails").withInt("id", id).navigation(app)
        // Building from that intent gives the activity its id extra exactly as the route set it.
        a = Robolectric.buildActivity(InteractionDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // until the refresh has closed: SmartRefreshLayout drops an autoRefresh while it is still closing
        idle("post") { reviews().firstOrNull()?.itemViewHolder() != null && a.vb.smlList.state == RefreshState.None }
    }

    /**
     * For each index, reads every item of the latest AlertDialog's list, clicks that index and
     * idles; returns the items of the last dialog, e.g. menu(0, 3) clicks 0 in the first dialog
     * and 3 in the second and returns the second's labels.
     */
    private fun menu(vararg pick: Int) = pick.map {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        (0 until list.count).map { i -> list.adapter.getItem(i) }.also { _ -> list.performItemClick(null, it, 0); shadowOf(getMainLooper()).idle() }
    }.last()

    @Test
    fun opensThePostWithContentCommentsAndLikes() {
        open(1)
        idle("content") { texts().containsAll(listOf("今天北仑港区排队比较久，建议错峰进港。", "感谢提醒！", "张师傅：不客气，注意安全。", "相关推荐")) }
        // Post 1 starts with 4 likes and 2 comments.
        assertEquals(listOf("4", "2"), listOf(a.vb.tvLike.text, a.vb.tvReview.text).map { it.toString() })
    }

    @Test
    fun likesOfThePostAndOfACommentFollowTheServer() {
        signIn("13800000001")
        open(1)
        a.vb.flLike.performClick()
        review(3)!!.view(R.id.tv_like)!!.performClick()
        // Each like adds one: the post goes from 4 to 5 and comment 3 from 1 to 2.
        idle("likes") { a.vb.tvLike.text == "5" && review(3)?.tv(R.id.tv_like)?.text == "2" }
        // Reopening reloads from the server, so the counts show the likes were stored, not only
        // drawn.
        open(1)
        assertEquals("5" to "2", a.vb.tvLike.text.toString() to review(3)!!.tv(R.id.tv_like)!!.text.toString())
        // The red heart marks the post as liked by this user.
        assertEquals(R.mipmap.ic_love_red, shadowOf(a.vb.tvLike.compoundDrawables[0]).createdFromResId)
    }

    @Test
    fun commentsThroughTheBottomDialog() {
        signIn("13800000001")
        open(1)
        // Two comments in a row, so the dialog must work again after a send.
        listOf("第一条评论", "第二条评论").forEach {
            a.vb.flReview.performClick()
            idle("dialog") { a.customView.isShown }
            a.customView.findViewById<EditText>(R.id.et_review)!!.setText(it)
            a.customView.findViewById<View>(R.id.tv_send)!!.performClick()
            idle("comment") { texts().contains(it) }
        }
        // 2 seeded comments plus 2 sent gives 4.
        assertEquals("4", a.vb.tvReview.text.toString())
    }

    @Test
    fun repliesThroughTheItemAndTheRepliesSheet() {
        signIn("13800000002")
        open(1)
        review(3)!!.view(R.id.tv_reply)!!.performClick()
        idle("reply dialog") { views().any { it.id == R.id.et_review && it.isShown } }
        shown<EditText>(R.id.et_review).setText("同意")
        shown<View>(R.id.tv_send).performClick()
        idle("reply") { texts().contains("李经理：同意") }
        // The more-replies link of comment 1 opens the replies sheet.
        review(1)!!.view(R.id.tv_more_replay)!!.performClick()
        idle("sheet") { a.supportFragmentManager.findFragmentByTag("SecondaryRecoveryBottomDialog")?.view != null }
        val sheet = a.supportFragmentManager.findFragmentByTag("SecondaryRecoveryBottomDialog")!!.requireView()
        sheet.findViewById<EditText>(R.id.et_review)!!.setText("好的")
        sheet.findViewById<View>(R.id.tv_send)!!.performClick()
        // After the sheet's send, comment 1's link counts two replies.
        idle("second reply") { review(1)?.tv(R.id.tv_more_replay)?.text == "共2条回复 >" }
    }

    @Test
    fun longPressDeletesOwnCommentAndReportsOthers() {
        signIn("13800000001")
        open(1)
        // A long press on the user's own reply offers only delete; afterwards the item shows a
        // different reply in place of the deleted one.
        review(1)!!.view(R.id.tv_one_replay)!!.performLongClick()
        assertEquals(listOf("删除"), menu(0))
        idle("deletion") { texts().contains("今天下午好多了。") && !texts().contains("张师傅：不客气，注意安全。") }
        review(3)!!.view(R.id.tv_content)!!.performLongClick()
        // On another user's comment the menu lists report reasons; picking index 3 must store
        // exactly one tip-off with that reason.
        assertEquals(listOf("垃圾广告", "色情低俗", "违法信息", "人身攻击", "其他"), menu(0, 3))
        idle("report") { ShadowToast.getTextOfLatestToast() == "举报成功" }
        assertEquals("人身攻击", server.state.tipOffs.single().get("reason").asString)
    }

    @Test
    fun deletingOwnPostClosesAndReloadsTheList() {
        signIn("13800000001")
        open(2)
        // No delete text is shown on post 2, while post 1 offers one.
        assertTrue(!texts().contains("删除"))
        open(1)
        a.findViewById<View>(R.id.tv_delete)!!.performClick()
        idle("confirmation") { views().any { it.id == R.id.tv_confirm && it.isShown } }
        shown<View>(R.id.tv_confirm).performClick()
        idle("deletion") { a.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // The same event HomeTabsTest posts to make the interaction list reload.
        assertEquals("InteractionFragment", eventViewModel.refreshData.value)
        assertEquals(null, server.state.post(1))
    }

    @Test
    fun sharesToWechatAndMomentsThroughTheShareSheet() {
        open(1)
        a.vb.flShare.performClick()
        idle("share dialog") { a.supportFragmentManager.findFragmentByTag("ShareCustomDialog")?.view != null }
        a.supportFragmentManager.findFragmentByTag("ShareCustomDialog")!!.requireView().findViewById<View>(R.id.tv_wechat)!!.performClick()
        // Expected text: prefix, post content, whitespace, a page path with the post id, then the
        // first image URL on its own line.
        assertTrue(shareText().matches(Regex("\\[危友圈]今天北仑港区排队比较久，建议错峰进港。\\s+pages/news/detail\\?id=1\nhttps://cdn.example/post/1_1.jpg")))
        a.findViewById<View>(R.id.fl_moments)!!.performClick()
        // The moments share starts later, so the wait polls for a queued start; peek leaves it in
        // place for shareText.
        idle("moments link") { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(shareText().endsWith("\nhttps://cargo-driver.example/share/news?id=1\nhttps://cdn.example/post/1_1.jpg"))
    }

    @Test
    fun commentPagesAppendEndAndFinishOnFailure() {
        // Twelve extra comments on post 3, ids 100 to 111, so the list needs a second page.
        repeat(12) { server.state.comments.add(json("comment_id" to 100 + it, "news_id" to 3, "author" to 2, "content" to "c$it", "liked_by" to listOf<Int>())) }
        open(3)
        val first = reviews()
        // The first page holds 10 items while the header counts all 13 comments, so post 3 already
        // had one.
        assertEquals(10 to "13", first.size to a.vb.tvReview.text.toString())
        val post = server.state.post(3)!!
        // With the post gone, load-more must end in LOADFAIL and refresh in FAIL; each wait also
        // needs the layout back at None.
        server.state.posts.remove(post)
        fun failed(type: RefreshData) = idle("$type") { a.mViewModel.commentListLiveData.value?.loadType == type && a.vb.smlList.state == RefreshState.None }
        a.vb.smlList.autoLoadMore(); failed(RefreshData.LOADFAIL)
        a.vb.smlList.autoRefresh(); failed(RefreshData.FAIL)
        server.state.posts.add(post)
        a.vb.smlList.autoLoadMore()
        // With the post back, load-more appends the remaining 3 and leaves the first 10 unchanged.
        idle("next page") { reviews().size == 13 && a.vb.smlList.state == RefreshState.None }
        assertEquals(first, reviews().take(10))
        a.vb.smlList.autoLoadMore()
        // A further load-more finds nothing, so the footer shows No More Data.
        idle("end") { views().any { it is TextView && it.text == "No More Data" } }
    }

    @Test
    fun signedOutReaderSeesANoticeAndIsAskedToSignIn() {
        // Signed out, post 4 still opens with its content and comments.
        open(4)
        assertTrue(texts().containsAll(listOf("关于开展安全生产月活动的通知", "已组织公司全员学习。")))
        // Each of the three taps must add one more NotLoggedInDialog, so after tap i there are i +
        // 1.
        listOf(a.vb.flLike, a.vb.flReview, review(8)!!.view(R.id.tv_like)!!).forEachIndexed { i, v ->
            v.performClick()
            idle("sign-in dialog $i") { a.supportFragmentManager.fragments.count { it is NotLoggedInDialog } == i + 1 }
        }
    }
}
