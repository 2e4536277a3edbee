// Stand-in for the RichText library (com.zzhoujay.richtext): RichText.from(html).into(textView)
// sets the TextView's text from Html.fromHtml; images in the HTML are not loaded, so the cache
// directory calls do nothing.
package com.zzhoujay.richtext

import android.content.Context
import android.text.Html
import android.widget.TextView

class RichText private constructor(private val source: String?) {

    fun into(textView: TextView) {
        textView.text = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        @JvmStatic
        fun from(source: String?) = RichText(source)

        @JvmStatic
        fun initCacheDir(context: Context) {
        }

        @JvmStatic
        fun recycle() {
        }
    }
}
