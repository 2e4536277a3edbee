// Stand-in for the DslTabLayout library (com.angcyo.tablayout): a tab strip laying its child
// views out horizontally, one selected (isSelected, bold text, indicator bar under it), selected
// by a click on the child or by setCurrentItem, reporting the selection to onTabSelected.
// Has no XML attributes.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max

/**
 * The attribute values in attrs are never read; they only go to ViewGroup. Layout XML therefore
 * cannot set the indicator, colours or tab widths here, unlike the DslTabLayout library, which
 * reads its tab_ attributes.
 */
open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /** 选中的 tab 下标，-1 表示还没有 tab */
    var currentItemIndex = -1
        private set

    /** 选中变化回调：fromUser 为点击 tab 引起 */
    var onTabSelected: ((index: Int, fromUser: Boolean) -> Unit)? = null

    private val density = resources.displayMetrics.density
    /**
     * The indicator is always a rounded bar 20dp wide and 3dp high, drawn in the selected tab's
     * text colour, or black when the tab is not a TextView. The library lets its size, style and
     * colour be configured.
     */
    private val indicatorWidth = 20 * density
    private val indicatorHeight = 3 * density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var contentWidth = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var dragging = false

    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index == currentItemIndex) return
        currentItemIndex = index
        updateSelection()
        onTabSelected?.invoke(index, fromUser)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
        if (currentItemIndex < 0) currentItemIndex = 0
        updateSelection()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        updateSelection()
    }

    private fun updateSelection() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == currentItemIndex
            if (child is TextView) child.setTypeface(null, if (child.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        invalidate()
        post { scrollToSelected() }
    }

    // 选中的 tab 滚动到可见
    private fun scrollToSelected() {
        val child = getChildAt(currentItemIndex) ?: return
        scrollTo((child.left + child.width / 2 - width / 2).coerceIn(0, maxScroll()), 0)
    }

    private fun maxScroll() = max(0, contentWidth + paddingLeft + paddingRight - width)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val verticalPadding = paddingTop + paddingBottom
        val childHeightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding), MeasureSpec.EXACTLY)
        } else {
            getChildMeasureSpec(heightMeasureSpec, verticalPadding, LayoutParams.WRAP_CONTENT)
        }
        val tabs = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }
        var total = 0
        var maxHeight = 0
        tabs.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec)
            total += it.measuredWidth
            maxHeight = max(maxHeight, it.measuredHeight)
        }
        // 放得下时把剩余宽度平分给每个 tab
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && tabs.isNotEmpty() && total < available) {
            val extra = (available - total) / tabs.size
            tabs.forEach {
                it.measure(MeasureSpec.makeMeasureSpec(it.measuredWidth + extra, MeasureSpec.EXACTLY), childHeightSpec)
            }
            total += extra * tabs.size
        }
        contentWidth = total
        setMeasuredDimension(
            resolveSize(total + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(maxHeight + verticalPadding, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val contentHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val top = paddingTop + (contentHeight - child.measuredHeight) / 2
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth
        }
        scrollTo(scrollX.coerceIn(0, maxScroll()), 0)
    }

    // 指示器：选中 tab 下方的短横条，颜色取 tab 文字颜色
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val child = getChildAt(currentItemIndex) ?: return
        if (child.visibility != View.VISIBLE) return
        indicatorPaint.color = (child as? TextView)?.currentTextColor ?: Color.BLACK
        val centerX = (child.left + child.right) / 2f
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawRoundRect(
            centerX - indicatorWidth / 2, bottom - indicatorHeight, centerX + indicatorWidth / 2, bottom,
            indicatorHeight / 2, indicatorHeight / 2, indicatorPaint
        )
    }

    // tab 超出宽度时可以横向拖动
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (maxScroll() > 0 && abs(ev.x - lastX) > touchSlop) {
                dragging = true
                lastX = ev.x
            }
        }
        return dragging
    }

    /**
     * Dragging only moves the strip under the finger with scrollTo. There is no fling or velocity
     * tracking, so scrolling stops when the finger lifts, unlike the library, which keeps
     * flinging.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (maxScroll() == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, maxScroll()), 0)
                lastX = event.x
            }
        }
        return true
    }
}
