/*
 * Marks regular-expression matches of search keywords in a string with Android text spans so the
 * matching words stand out. highlight colours every match of one pattern and swallows pattern and
 * colour errors. highlightAll layers a colour, a background and a size span on every match of
 * several patterns and catches nothing.
 */
package valnetor.android.search.util

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import java.util.regex.Pattern

object SearchHighlighter {

    fun highlight(text: String?,keyword: String?, color: String = "#2288FF"
    ): SpannableString {
        if (text.isNullOrEmpty()) return SpannableString("")

        val spannable = SpannableString(text)
        if (keyword == null) return spannable

        try {
            // The keyword is compiled as a regular expression, not a literal, so "a.c" also
            // matches "abc". An empty keyword yields zero-length matches, which
            // SPAN_EXCLUSIVE_EXCLUSIVE rejects, so it ends in the catch with no spans set.
            val pattern = Pattern.compile(keyword)
            val matcher = pattern.matcher(spannable)

            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor(color)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Invalid pattern or color: the text stays unhighlighted
        }

        return spannable
    }

    fun highlightAll(text: String, keyword: Array<String>): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)

        for (key in keyword) {
            // Each key is matched against the original text on its own, so overlapping matches
            // from different keys stack their spans. Here an invalid pattern is not caught and
            // propagates to the caller.
            val pattern = Pattern.compile(key)
            val matcher = pattern.matcher(text)

            while (matcher.find()) {
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#2288FF")),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Setting the word background
                builder.setSpan(
                    BackgroundColorSpan(Color.parseColor("#102288FF")),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    RelativeSizeSpan(0.92f),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }
}
