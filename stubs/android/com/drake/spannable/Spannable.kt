// Stand-in for drake Spannable (not served by any registry): puts the span a function returns on each match of a regex in a text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** With no regex the whole text is the match. */
fun CharSequence.replaceSpan(regex: Regex = Regex("(?s).+"), replacement: (MatchResult) -> Any?): CharSequence =
    spanMatches(regex.findAll(this), replacement)

fun CharSequence.replaceSpanFirst(regex: Regex, replacement: (MatchResult) -> Any?): CharSequence =
    spanMatches(listOfNotNull(regex.find(this)).asSequence(), replacement)

private fun CharSequence.spanMatches(matches: Sequence<MatchResult>, replacement: (MatchResult) -> Any?): CharSequence {
    val text = SpannableStringBuilder(this)
    for (match in matches) {
        if (match.range.isEmpty()) continue
        val span = replacement(match) ?: continue
        text.setSpan(span, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
