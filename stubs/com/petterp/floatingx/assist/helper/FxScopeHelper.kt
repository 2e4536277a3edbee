// Stand-in for the FloatingX library (com.petterp.floatingx): builds a floating view from a
// layout, added on top of an activity's content at the given x / y (kept inside the content),
// with a click listener, shown and hidden through IFxScopeControl.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.petterp.floatingx.listener.control.IFxScopeControl

class FxScopeHelper private constructor(
    private val layoutId: Int,
    private val clickListener: View.OnClickListener?,
    private val x: Int,
    private val y: Int
) {

    fun toControl(activity: Activity): IFxScopeControl = object : IFxScopeControl {
        private var view: View? = null

        override fun show() {
            (view ?: create()).visibility = View.VISIBLE
        }

        override fun hide() {
            view?.visibility = View.GONE
        }

        // The view made here stays where it is placed and cannot be dragged by the user, unlike a
        // FloatingX floating view.
        private fun create(): View {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            val floating = LayoutInflater.from(activity).inflate(layoutId, content, false)
            floating.setOnClickListener(clickListener)
            content.addView(floating)
            // 布局完成后按 x / y 放置，不超出内容区
            floating.post {
                floating.x = minOf(x, content.width - floating.width).coerceAtLeast(0).toFloat()
                floating.y = minOf(y, content.height - floating.height).coerceAtLeast(0).toFloat()
            }
            view = floating
            return floating
        }
    }

    class Builder {
        private var layoutId = 0
        private var clickListener: View.OnClickListener? = null
        private var x = 0
        private var y = 0

        fun setLayout(@LayoutRes layoutId: Int): Builder {
            this.layoutId = layoutId
            return this
        }

        fun setOnClickListener(listener: View.OnClickListener?): Builder {
            clickListener = listener
            return this
        }

        fun setXY(x: Int, y: Int): Builder {
            this.x = x
            this.y = y
            return this
        }

        fun build() = FxScopeHelper(layoutId, clickListener, x, y)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
