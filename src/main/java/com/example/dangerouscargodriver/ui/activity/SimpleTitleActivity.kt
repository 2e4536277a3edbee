/*
 * Shows the fixed title that the subclass passes in, closes when the back button is pressed, and
 * lists every intent extra as one key：value line.
 */
package com.example.dangerouscargodriver.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.dangerouscargodriver.R

/**
 * 只有标题的页面：显示标题与打开时带入的参数
 */
open class SimpleTitleActivity(private val title: String) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_title)
        // The !! makes a layout without head_title, ib_back or tv_extras fail here with
        // NullPointerException.
        findViewById<TextView>(R.id.head_title)!!.text = title
        findViewById<View>(R.id.ib_back)!!.setOnClickListener { finish() }
        val extras = intent.extras
        findViewById<TextView>(R.id.tv_extras)!!.text =
            extras?.keySet()?.joinToString("\n") { "$it：${extras.get(it)}" } ?: ""
    }
}
