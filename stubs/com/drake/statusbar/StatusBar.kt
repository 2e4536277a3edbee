// Stand-in for the drake StatusBar library (com.drake.statusbar): immersive status bar (layout
// drawn under the status bar, status bar colour, dark or light status bar icons) and the status
// bar height.
package com.drake.statusbar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** 布局延伸到状态栏下，状态栏设为 color；darkMode 为 true 时状态栏图标为深色 */
@Suppress("DEPRECATION")
fun Activity.immersive(@ColorInt color: Int, darkMode: Boolean) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.decorView.systemUiVisibility = if (darkMode) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    window.statusBarColor = color
}

fun Activity.immersiveRes(@ColorRes color: Int, darkMode: Boolean) =
    immersive(ContextCompat.getColor(this, color), darkMode)

fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
