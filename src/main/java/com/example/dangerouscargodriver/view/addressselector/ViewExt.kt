/*
 * Converts dp to pixels rounded to nearest, e.g. 10dp at density 1.5 gives 15.
 */
package com.example.dangerouscargodriver.view.addressselector

import android.view.View

fun View.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
