/*
 * Shows a long toast centred on screen.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.view.Gravity
import com.example.dangerouscargodriver.BaseApplication

/**
 * 居中长提示
 */
object Toast {
    fun showLongCenter(msg: CharSequence) {
        // Using the application context lets this be called with no activity at hand.
        android.widget.Toast.makeText(BaseApplication.appContext, msg, android.widget.Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
