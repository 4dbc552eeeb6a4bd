/*
 * Subclass of WebViewClient that, when a page finishes loading in night mode, injects a stylesheet
 * carrying the app's text and background colors through JavaScript before notifying subclasses.
 * Subclasses hook in only through onPageLoaded and shouldOverride, because the framework callbacks
 * are final. onPageLoaded runs directly when custom theming is off, the view is null or night mode
 * is off; otherwise it runs only from the evaluateJavascript callback.
 */
package app.ui.helpers

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ext2.readAssetAsString
import app.ext2.isNightMode
import app.ui.colors.getColor
import text.ColorResources

open class ThemedWebViewClient(
    private val applyCustomDayNightMode: Boolean = true
) : WebViewClient() {

    private fun applyThemeStyles(view: WebView, themeApplied: () -> Unit) {
        // If either asset cannot be read, the method returns without evaluating any script, so
        // themeApplied, and with it onPageLoaded, is not called.
        var script = view.readAssetAsString("webview/style.css") ?: return
        script = script.replace("#TEXT_COLOR#", getColor(view.context, ColorResources.TEXT_COLOR).toRgba())
        script = script.replace("#BACKGROUND_COLOR#", getColor(view.context, ColorResources.BACKGROUND_COLOR).toRgba())
        // The colored CSS replaces the script's #STYLE# placeholder, and JavaScript is enabled on
        // the view just before the script is evaluated.
        view.readAssetAsString("webview/script.js")
            ?.replace("#STYLE#", script)
            ?.let {
                view.settings.javaScriptEnabled = true
                view.evaluateJavascript(it) { result -> runCallback(themeApplied, result) }
            }
    }

    /**
     * The script's result string is ignored; only the completion signal matters.
     */
    private fun runCallback(themeApplied: () -> Unit, s: String) {
        themeApplied()
    }

    /**
     * Converts an ARGB int with alpha scaled to 0..1, e.g. 0xFF102030 becomes rgba(16,32,48,1.0).
     */
    private fun Int.toRgba(): String = "rgba(%s,%s,%s,%s)".format(
        (this.shr(16) and 0xFF),
        (this.shr(8) and 0xFF),
        (this and 0xFF),
        (this.shr(24) and 0xFF) / 255f
    )

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // hack for dark mode webView
        if (applyCustomDayNightMode && view != null && view.isNightMode()) {
            applyThemeStyles(view) { onPageLoaded(view, url) }
        } else {
            onPageLoaded(view, url)
        }
    }

    /**
     * The default of true intercepts every URL load, so the WebView navigates only when a subclass
     * returns false.
     */
    protected open fun shouldOverride(view: WebView?, url: String?): Boolean {
        return true
    }

    protected open fun onPageLoaded(view: WebView?, url: String?) {
        // nothing to do here
    }

    /**
     * Both overloads route to shouldOverride; this one passes the request URL as a string, or null
     * when the request or its url is null.
     */
    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (shouldOverride(view, request?.url?.toString())) return true
        return super.shouldOverrideUrlLoading(view, request)
    }

    final override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (shouldOverride(view, url)) return true
        return super.shouldOverrideUrlLoading(view, url)
    }
}
