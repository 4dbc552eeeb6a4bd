/*
 * Loads an HTML string into a WebView as UTF-8 text/html. It uses the caller's base URL or, when
 * none is given, the value of the application's default module setting, with about:blank as the
 * history URL.
 */
package app.ui.helpers

import android.webkit.WebView
import app.settings2.ModulesProvider

private const val ABOUT_BLANK = "about:blank"
private const val MIME_TYPE= "text/html"
private const val ENCODING = "utf-8"

fun WebView.loadHtmlData(data: String, baseUrl: String? = null) {
    settings.defaultTextEncodingName = ENCODING
    // The application context must implement ModulesProvider, or this cast throws.
    val baseUrlConfig = (context.applicationContext as ModulesProvider).modules.default
    loadDataWithBaseURL(
        baseUrl ?: baseUrlConfig.value,
        data,
        MIME_TYPE,
        ENCODING,
        ABOUT_BLANK)
}
