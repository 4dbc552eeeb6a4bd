/*
 * Extension helpers that build and style Spannable text. They cover an icon made from a tinted
 * drawable placed over the first character, plus bold and salmon-coloured spans across the whole
 * text.
 */
package feedback

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.ext2.tintDrawable
import res.Colors
import res.Drawables

/**
 * Two spaces are used because the image span covers only index 0, which leaves the second space as
 * a gap after the icon.
 */
fun Context.createIconSpannable(): Spannable =
    SpannableString.valueOf("  ").apply {
        applyDrawableSpan(this@createIconSpannable, Drawables.icon)
    }

fun Spannable.applyBold() {
    // The span covers the length at call time. EXCLUSIVE_EXCLUSIVE keeps text later inserted at
    // either edge unstyled.
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Spannable.applySalmonColor() {
    setSpan(ForegroundColorSpan(Color.parseColor("#FFA07A")), 0, length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Spannable.applyDrawableSpan(context: Context, resId: Int) {
    // If no drawable is returned, no span is set and the text stays plain.
    ContextCompat.getDrawable(context, resId)?.let { drawable ->
        drawable.tintDrawable(ContextCompat.getColor(context, Colors.iconTint))
        // ImageSpan sizes itself from the drawable's bounds, so without this the icon would take
        // no space.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // The spannable must have at least one character for the range 0..1.
        setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
