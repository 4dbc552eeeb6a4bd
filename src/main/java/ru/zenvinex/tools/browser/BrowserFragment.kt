/*
 * Shows a web page in a WebView under a toolbar, reading the URL and an optional title from
 * fragment arguments that callers build through toBundle. When the view is created, the toolbar is
 * set up first, then loadUrl configures the WebView (settings, dark mode, geolocation prompts,
 * link routing) and loads the page. Tapped links go through DeepLinkResolver: internal links
 * restart the main activity, external schemes open in other apps, and network URLs stay in the
 * WebView. Back presses walk the WebView history before leaving the screen.
 */
package ru.zenvinex.tools.browser

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.ext2.AndroidVersions
import app.ext2.NightModeUtils
import app.ext2.withArgumentsInit
import app.hotel.link.Link
import app.ui2.BaseFragment
import app.ui.helpers.ThemedWebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tbruyelle.rxpermissions2.RxPermissions
import deeplink.DeepLinkResolver
import deeplink.DeepLinkResolver.DeepLinkResult
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.FragmentBrowserBinding
import ru.zenvinex.main.MainActivity
import java.io.Serializable

class BrowserFragment : BaseFragment(R.layout.fragment_browser) {

    /**
     * Read through the argument delegate, which throws when the fragment has no arguments bundle
     * at all; a bundle without the key yields null.
     */
    private val argUrl: Uri? by argument<Uri?>(ARG_URL)
    private val argTitle: String? by argument<String?>(ARG_TITLE)

    private val ui: FragmentBrowserBinding by viewBinding(FragmentBrowserBinding::bind)

    private fun loadUrl() {
        // With no URL nothing is configured or loaded and the page stays blank. Without a title
        // argument, the URI's host is shown instead.
        argUrl?.let { uri ->
            setupWebView()
            (activity as? AppCompatActivity)
                ?.supportActionBar
                ?.title = argTitle ?: uri.host
            ui.webView.loadUrl(uri.toString())
        }
    }

    private fun setupToolbar() {
        setupToolbar(
            toolbar = ui.toolbar,
            title = "",
            enableArrowUp = true
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        ui.webView.settings.run {
            applyDarkMode(this)

            javaScriptEnabled = true
            domStorageEnabled = true

            loadWithOverviewMode = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false

            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
        }

        ui.webView.webChromeClient = object : WebChromeClient() {

            // Starts disposed, so a hide callback that arrives before any request has nothing to
            // cancel.
            private var disposable: Disposable = Disposables.disposed()

            // Disposing drops a pending permission request, so the WebView callback is not invoked
            // after the prompt is gone.
            override fun onGeolocationPermissionsHidePrompt() {
                disposable.dispose()
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback,
            ) {
                val rxPermissions = RxPermissions(this@BrowserFragment)

                // The permission result becomes the origin's answer; retain is false, so WebView
                // asks again on the origin's next request.
                disposable = rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { granted -> callback.invoke(origin, granted, false) }
            }
        }

        ui.webView.webViewClient = UrlWebViewClient()
    }

    /**
     * History is cleared before the base class navigates, so no WebView back entries remain.
     */
    override fun navigateBack() {
        ui.webView.clearHistory()
        super.navigateBack()
    }

    /**
     * Steps back one page while the WebView has history; only from the first page does it leave
     * the screen.
     */
    fun onBackPressed() {
        if (ui.webView.canGoBack()) ui.webView.goBack()
        else super.navigateBack()
    }

    override fun canGoBack(): Boolean = ui.webView.canGoBack()

    override fun onDestroyView() {
        handleBack()
        super.onDestroyView()
    }

    /**
     * setupToolbar passes an empty title, and loadUrl then sets the action bar title, so this
     * order decides which title is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        loadUrl()

        captureHostBackState()
        requestHostBack()
    }

    /**
     * On Android 10 or later with algorithmic darkening support, WebView darkens pages itself.
     * Otherwise force dark is switched on only in night mode, and only where that feature exists.
     */
    private fun applyDarkMode(settings: WebSettings) {
        if (AndroidVersions.isQOrLater() && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (NightModeUtils.isNightMode(requireContext())) {
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(settings, 1)
            }
        }
    }

    private inner class UrlWebViewClient : ThemedWebViewClient(false) {

        /**
         * Returning true stops the WebView from loading the URL itself. Internal links start
         * MainActivity in a new, cleared task with the URL as its action. External URIs open in
         * another app, and failures such as no matching app are swallowed. Links without a scheme
         * are dropped, while network and empty links load in place.
         */
        override fun shouldOverride(view: WebView?, url: String?): Boolean {
            return when (val result = DeepLinkResolver.resolve(url)) {
                is DeepLinkResult.InternalLink -> {
                    startActivity(
                        Intent(requireContext(), MainActivity::class.java).apply {
                            action = url
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                    true
                }
                is DeepLinkResult.ExternalUri -> {
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, result.uri))
                    }
                    true
                }
                is DeepLinkResult.NetworkUrl -> false
                is DeepLinkResult.NoSchemeLink -> true
                is DeepLinkResult.EmptyLink -> false
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            // если фрагмент был закрыт
            if (!isVisible) return

            // Only a failure of the main page swaps in the error text; failed subresources such as
            // images leave the page shown.
            if (request?.isForMainFrame == true) {
                ui.webView.visibility = View.GONE
                ui.textView.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        const val ARG_URL = "ARG_URL"

        const val ARG_TITLE = "ARG_TITLE"

        /**
         * A String or a Link URL is parsed into a Uri stored under ARG_URL. A Bundle is used as
         * is, so it must already carry ARG_URL and, optionally, ARG_TITLE. Any other type, null
         * included, yields null.
         */
        fun toBundle(data: Any?): Bundle? = when (data) {
            is String -> bundleOf(ARG_URL to Uri.parse(data))
            is Link -> bundleOf(ARG_URL to Uri.parse(data.url))
            is Uri -> bundleOf(ARG_URL to data)
            is Bundle -> data
            else -> null
        }

        fun newInstanceFromBundle(args: Bundle?): BrowserFragment =
            BrowserFragment()
                .withArgumentsInit { args }

        fun newInstanceFromData(data: Any?): BrowserFragment =
            BrowserFragment()
                .withArgumentsInit { toBundle(data) }
    }
}

// Reads and writes a fragment argument stored under the given key
private inline fun <reified T> argument(key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(key) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // Int, Float, Double and String are all Serializable, so they are matched before the
            // Serializable branch to get their typed setters.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                null, is String -> arguments.putString(key, value as String?)
                is Serializable -> arguments.putSerializable(key, value)
                else -> {
                    check(value == null || value is Parcelable) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, value as Parcelable?)
                }
            }
        }
    }
