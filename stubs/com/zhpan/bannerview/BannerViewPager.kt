// Stand-in for the BannerViewPager library (com.zhpan.bannerview): a ViewPager2 showing the
// pages of a BaseBannerAdapter, with auto play (interval, scroll duration, paused off screen,
// while touched and while the given lifecycle is not resumed), orientation, rounded corners and
// a page indicator drawn at the bottom.
package com.zhpan.bannerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var ownerLifecycle: Lifecycle? = null
    private var interval = 3000
    private var autoPlay = true
    private var scrollDuration = 0
    private var scrollAnimator: ValueAnimator? = null
    private val loopRunnable = Runnable { showNextPage() }

    private val density = resources.displayMetrics.density
    private var indicatorVisibility = View.VISIBLE
    private var indicatorStyle = 0
    private var normalColor = 0x80FFFFFF.toInt()
    private var checkedColor = Color.WHITE
    private var sliderRadius = 4 * density
    private var sliderGap = 6 * density
    private var normalWidth = 8 * density
    private var checkedWidth = 8 * density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        bannerAdapter = adapter
        return this
    }

    /** 用 data 建立页面（setAdapter 之后调用） */
    fun create(data: List<T>? = null) {
        viewPager.adapter = bannerAdapter ?: throw IllegalStateException("setAdapter() before create()")
        refreshData(data)
    }

    fun refreshData(data: List<T>?) {
        val adapter = bannerAdapter ?: return
        if (viewPager.adapter !== adapter) viewPager.adapter = adapter
        adapter.setBannerData(data.orEmpty())
        scrollAnimator?.cancel()//结束进行中的自动翻页（fake drag）才能换页
        viewPager.setCurrentItem(adapter.startPosition(), false)
        invalidate()
        startLoop()
    }

    fun setInterval(interval: Int): BannerViewPager<T> {
        this.interval = interval
        startLoop()
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        startLoop()
        return this
    }

    /** 自动翻页一页所用的时间（ms） */
    fun setScrollDuration(scrollDuration: Int): BannerViewPager<T> {
        this.scrollDuration = scrollDuration
        return this
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL / ORIENTATION_VERTICAL */
    fun setOrientation(orientation: Int): BannerViewPager<T> {
        viewPager.orientation = orientation
        return this
    }

    /** 自动播放跟随该 lifecycle：RESUMED 时播放，PAUSE 时停止 */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        ownerLifecycle?.removeObserver(this)
        ownerLifecycle = lifecycle
        lifecycle.addObserver(this)
        startLoop()
        return this
    }

    fun setRoundCorner(radius: Int): BannerViewPager<T> {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = true
        return this
    }

    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T> {
        indicatorVisibility = visibility
        invalidate()
        return this
    }

    /** 0 圆点，其它值为圆角矩形 */
    fun setIndicatorStyle(style: Int): BannerViewPager<T> {
        indicatorStyle = style
        invalidate()
        return this
    }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager<T> {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        invalidate()
        return this
    }

    fun setIndicatorSliderRadius(radius: Int): BannerViewPager<T> {
        sliderRadius = radius.toFloat()
        invalidate()
        return this
    }

    fun setIndicatorSliderGap(gap: Int): BannerViewPager<T> {
        sliderGap = gap.toFloat()
        invalidate()
        return this
    }

    fun setIndicatorSliderWidth(normalWidth: Int, checkedWidth: Int): BannerViewPager<T> {
        this.normalWidth = normalWidth.toFloat()
        this.checkedWidth = checkedWidth.toFloat()
        invalidate()
        return this
    }

    private fun startLoop() {
        removeCallbacks(loopRunnable)
        val resumed = ownerLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        if (autoPlay && resumed && isAttachedToWindow && (bannerAdapter?.bannerData?.size ?: 0) > 1) {
            postDelayed(loopRunnable, interval.toLong())
        }
    }

    private fun stopLoop() {
        removeCallbacks(loopRunnable)
    }

    // 翻到下一页：有 scrollDuration 时用 fake drag 按该时长滑动
    private fun showNextPage() {
        val next = viewPager.currentItem + 1
        val distance = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) viewPager.width else viewPager.height
        if (scrollDuration <= 0 || distance <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true)
        } else {
            var dragged = 0
            scrollAnimator = ValueAnimator.ofInt(0, distance).setDuration(scrollDuration.toLong()).apply {
                addUpdateListener {
                    val value = it.animatedValue as Int
                    viewPager.fakeDragBy(-(value - dragged).toFloat())
                    dragged = value
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                    }
                })
                start()
            }
        }
        startLoop()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startLoop()
            Lifecycle.Event.ON_PAUSE -> stopLoop()
            Lifecycle.Event.ON_DESTROY -> {
                stopLoop()
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        scrollAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    // 按住时暂停自动播放
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopLoop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val adapter = bannerAdapter ?: return
        val count = adapter.bannerData.size
        if (indicatorVisibility != View.VISIBLE || count < 2) return
        val current = adapter.realPosition(viewPager.currentItem)
        // Only style 0 draws circles here, and every other value draws the same rounded bars,
        // whereas the library's indicator draws its DASH and ROUND_RECT styles each in its own
        // way.
        val circle = indicatorStyle == 0
        val sliderHeight = if (circle) sliderRadius * 2 else minOf(normalWidth, sliderRadius * 2)
        fun sliderWidth(checked: Boolean) = if (circle) sliderRadius * 2 else if (checked) checkedWidth else normalWidth
        var left = (width - (sliderWidth(false) * (count - 1) + sliderWidth(true) + sliderGap * (count - 1))) / 2
        val top = height - 10 * density - sliderHeight
        for (i in 0 until count) {
            val w = sliderWidth(i == current)
            indicatorPaint.color = if (i == current) checkedColor else normalColor
            canvas.drawRoundRect(left, top, left + w, top + sliderHeight, sliderHeight / 2, sliderHeight / 2, indicatorPaint)
            left += w + sliderGap
        }
    }
}
