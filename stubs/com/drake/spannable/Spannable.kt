// Stand-in for the drake Spannable library (com.drake.spannable): replaceSpan finds each
// occurrence of a text and replaces it with what the replacement returns (a CharSequence replaces
// the text, a span object is set on the text, null leaves it).
package com.drake.spannable

import android.text.Spanned
import android.text.SpannableStringBuilder

fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    startIndex: Int = 0,
    replacement: (MatchResult) -> Any?
): CharSequence {
    val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()
    val matches = Regex(Regex.escape(oldValue), options).findAll(this, startIndex).toList()
    val builder = SpannableStringBuilder(this)
    // 从后往前替换，前面的下标不受影响
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val result = replacement(match) ?: continue) {
            is CharSequence -> builder.replace(start, end, result)
            else -> builder.setSpan(result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
