/*
 * Helpers to wrap a String as a Spannable and colour part of it with a resolved colour resource.
 */
package app.ext2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

fun Spannable.setColorSpan(context: Context,
    colorRes: Int, start: Int,
    end: Int = length
) {
    val color = ContextCompat.getColor(context, colorRes)
    val foregroundColorSpan = ForegroundColorSpan(color)
    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured; end defaults to the
    // current length.
    setSpan(
        foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.toSpannable(): Spannable = SpannableString.valueOf(this)

/** The same helpers for callers that call them as SpannableUtils.x(...). */
object SpannableUtils {
    fun toSpannable(text: String) = text.toSpannable()
    // Always colours from start to the end of the text.
    fun setColorSpan(spannable: Spannable, context: Context, colorRes: Int, start: Int) =
        spannable.setColorSpan(context, colorRes, start)
}
