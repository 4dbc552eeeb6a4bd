/*
 * Renders HTML strings into text views through Html.fromHtml in legacy mode; a null string leaves
 * the view's text unchanged.
 */
package app.ext2

import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.annotation.StringRes

fun String.toSpanned(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun TextView.setHtmlTextRes(@StringRes resId: Int) {
    text = context.getString(resId).toSpanned()
}

fun TextView.setHtmlText(text: String?) {
    text?.let { this.text = it.toSpanned() }
}
