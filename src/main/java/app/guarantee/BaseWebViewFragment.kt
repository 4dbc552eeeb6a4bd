/*
 * Bottom sheet base that renders HTML from the view model's aboutText in a WebView and fades it in
 * on each emission. When agreementType is set, link handling inside the page reports that type to
 * viewModel.trackWebViewAction. Subclasses supply the view model and may override closeScreen or
 * configureWebView.
 */
package app.guarantee

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import app.resources.ViewIds
import app.meal.StepViewModel
import app.payment3.CrossSaleAnalytics
import app.ui.helpers.ThemedWebViewClient
import app.ui.helpers.loadHtmlData
import app.ext2.setClickAction
import app.ui2.BaseBottomSheetFragment

/**
 * The default of -1 means no agreement tracking, so configureWebView installs a plain
 * ThemedWebViewClient.
 */
abstract class BaseWebViewFragment<VM : StepViewModel<*>>(
    protected val agreementType: Int = -1
) : BaseBottomSheetFragment() {
    protected abstract val viewModel: VM

    /**
     * This is read through the view model on every access, so it works only once viewModel can be
     * resolved.
     */
    protected val analytics: CrossSaleAnalytics
        get() = viewModel.step2Analytics

    companion object {}

    open fun closeScreen() {
        dismiss()
    }

    protected open fun configureWebView(webView: WebView) {
        webView.webViewClient = if (agreementType != -1) {
            object : ThemedWebViewClient() {
                override fun shouldOverride(webView: WebView?, url: String?): Boolean {
                    // Tracking happens only while the fragment is attached to an activity; when
                    // detached, the method returns false and tracks nothing.
                    return if (activity != null) {
                        viewModel.trackWebViewAction(agreementType)
                        true
                    } else {
                        false
                    }
                }
            }
        } else {
            ThemedWebViewClient()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button is optional, and subclasses can hook in before dismissal by overriding
        // closeScreen.
        view.findViewById<View>(ViewIds.close_button)?.setClickAction { closeScreen() }
        val webView = view.findViewById<WebView>(ViewIds.web_view)
        if (webView != null) {
            viewModel.aboutText.observeInViewChanges {
                webView.settings.javaScriptEnabled = true
                webView.loadHtmlData(it)
                webView.alpha = 0f
                webView.isVisible = true
                webView.animate().alpha(1f)
                // This runs on every aboutText emission and replaces the client each time.
                configureWebView(webView)
            }
        }
    }
}
