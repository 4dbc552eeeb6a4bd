/*
 * WebView that paints its background from a colour resource as soon as it is built.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.ui.colors.getColor
import text.ColorResources

class ColoredWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(getColor(context, ColorResources.webview_background))
    }
}
