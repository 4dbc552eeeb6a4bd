/*
 * Appends a drawable after a string resource as an inline image, aligned to the text's bottom.
 */
package spans

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.textWithIcon(@StringRes stringResId: Int, @DrawableRes drawableResId: Int): Spannable {
    // The trailing space is the one character the image span covers, so the icon replaces it
    // rather than any of the text.
    val text = SpannableString.valueOf(getString(stringResId) + " ")
    
    // If the drawable cannot be loaded, the text comes back with the plain trailing space and no
    // image.
    ContextCompat.getDrawable(this, drawableResId)?.let { drawable ->
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        text.setSpan(span, text.length - 1, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    
    return text
}
