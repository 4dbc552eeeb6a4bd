/*
 * Shows a payment page in a WebView and reports how it ended through AppRouter, under the request
 * id passed in the intent. onCreate reads the params and id, then loads redirectUrl. The WebView
 * client sends bank deep links to an external app and shows a loader while a checking page loads.
 * Once a checking page finishes, it reads that page's HTML to choose failure or success, and
 * tapping the title cancels instead. The resultReceived flag lets only the first of these outcomes
 * set a result and finish, and the navigator is attached only between onResume and onPause.
 */
package ru.zenvinex.daltenex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.analytics8.AnalyticsService
import app.booking.thanks.trackPaymentRedirect
import app.core.text.Text
import app.ext2.showSnackbar
import app.main.BaseActivity
import app.mainflow.MainScreenNavigator
import app.navigation4.Navigator
import app.navigation4.NavigatorHolder
import app.navigation3.AppRouter
import core.result.Resource
import javax.inject.Inject
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.ActivityDaltenexBinding
import ru.zenvinex.core.main.utils.cast
import daltenex.DalteNexActivityResult

class DalteNexActivity : BaseActivity() {
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var analytics: AnalyticsService

    private var navigationAdapter: Navigator? = null
    /**
     * Set in onCreate from the intent; getIntExtra yields 0 when the extra is absent, so after
     * onCreate with an intent this is never null.
     */
    private var requestId: Int? = null
    private var request: DalteNexActivityParams? = null

    /**
     * Set by cancelWithResult and checkPaymentPage before finishing; each checks it first, so a
     * second outcome is dropped instead of setting another result.
     */
    @Volatile
    private var resultReceived = false

    private val component: DalteNexComponent by lazy {
        // The dependencies provider is either the activity itself or the application
        var context: Context = this
        if (context !is DalteNexDependencies.DependenciesProvider) {
            if (context.applicationContext !is DalteNexDependencies.DependenciesProvider) {
                throw IllegalStateException("Can not find suitable dagger provider for $context")
            }
            context = context.applicationContext
        }
        val provider = context.cast<DalteNexDependencies.DependenciesProvider>()
        DalteNexComponent.createComponent(provider.dalteNexDependencies)
    }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    private fun onActivityResult(result: ActivityResult) {
        // The result of the external bank app is not used
    }

    /**
     * A plain substring test: a URL with booking/checking anywhere, in path or query, matches.
     */
    private fun isCheckingUrl(url: String?) = url != null && url.contains("booking/checking")

    /**
     * Both parts must match: a URI on qr.nspk.ru with a scheme such as bank1 qualifies, while
     * https on that host stays in the WebView.
     */
    private fun isBankDeepLink(url: Uri) = (url.host == "qr.nspk.ru" && url.scheme?.startsWith("bank") == true)

    private fun reloadPage() {
        // Runs a JavaScript reload in the current page rather than loading a new URL, so it only
        // acts once loadPaymentUrl has enabled JavaScript.
        binding.webView.loadUrl("javascript:window.location.reload( true )")
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun loadPaymentUrl(url: String) {
        with(binding.webView.settings) {
            javaScriptEnabled = true
            saveFormData = false
        }
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.loadUrl(url)
    }

    private fun openExternalUri(uri: Uri) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = uri
            // With no app able to handle the URI, launch throws ActivityNotFoundException, which
            // the catch turns into a snackbar and a logged error.
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            binding.contentLayout.showSnackbar(Text.resource(R.string.error_occurred))
            analytics.logError(Exception(e))
        }
    }

    private var webViewClient: WebViewClient = object : WebViewClient() {
        private fun trackPaymentInfo(url: String) {
            // Only URLs containing /payment-info/, in any letter case, are tracked, and only when
            // the launch params carried order analytics.
            if (url.contains("/payment-info/", ignoreCase = true)) {
                val analytics = request?.orderAnalytics

                if (analytics != null) {
                    this@DalteNexActivity.analytics.trackPaymentRedirect(
                        url,
                        analytics.response,
                        analytics.bookAndIssueRequest
                    )
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            val safeUrl = url.orEmpty()
            trackPaymentInfo(safeUrl)

            appLog.log("Secure3DSActivity", "onPageFinished $url")
            // The check runs once the page has finished loading. The resultReceived flag keeps the
            // second call from finishing the screen again.
            checkPaymentPage(safeUrl)
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            appLog.log("Secure3DSActivity", "onPageStarted $url")
            // Hiding the WebView here keeps the checking page out of sight while its result is
            // read in onPageFinished.
            if (isCheckingUrl(url)) {
                showLoading()
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            appLog.log("Secure3DSActivity", "shouldOverrideUrlLoading $url")

            if (isBankDeepLink(url)) {
                openExternalUri(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private val binding by lazy {
        ActivityDaltenexBinding.inflate(layoutInflater)
    }

    override fun initLayout() {
        component.inject(this)
    }

    override fun hideNetworkStatus() {
        binding.noInternetMessage.root.isVisible = false
    }

    override fun showMainContent() {
        binding.noInternetMessage.root.isVisible = false
    }

    private fun showLoading() {
        binding.webView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        navigationAdapter = MainScreenNavigator(
            activity = this,
            fragmentManager = supportFragmentManager,
            containerId = R.id.mainContainer,
            savedInstance = savedInstanceState,
            appLog = appLog
        )

        // Both stay null if the activity has no intent; a params extra of another type also leaves
        // request null through the safe cast.
        intent?.run {
            request = getSerializableExtra(EXTRA_REQUEST) as? DalteNexActivityParams
            requestId = getIntExtra(EXTRA_REQUEST_ID, 0)
        }

        binding.titleText.setOnClickListener { cancelWithResult() }
        request?.redirectUrl?.run(::loadPaymentUrl)
    }

    private fun cancelWithResult() {
        if (resultReceived) {
            return
        }

        resultReceived = true
        finishWithResult(Resource.CancelledState)
    }

    private fun checkPaymentPage(url: String) {
        if (isCheckingUrl(url)) {
            // evaluateJavascript returns the HTML as a JSON-encoded string, so quotes inside it
            // arrive escaped as a backslash plus a quote.
            binding.webView.evaluateJavascript("document.getElementsByTagName('html')[0].innerHTML;") {
                if (resultReceived) {
                    return@evaluateJavascript
                }

                runOnUiThread {
                    resultReceived = true
                    // The Kotlin literal keeps those backslashes, so it matches the escaped form
                    // of the STATUS field set to FAILED; any page without that marker counts as
                    // success.
                    finishWithResult(
                        if (it.contains("name=\\\"STATUS\\\" value=\\\"FAILED\\\"")) {
                            Resource.ErrorState(IllegalStateException())
                        } else {
                            Resource.SuccessState(Unit)
                        }
                    )
                }
            }
        }
    }

    private fun finishWithResult(result: Resource<Unit>) {
        val id = requestId
        if (id != null) {
            // When params are missing, a null result is sent under the id rather than a wrapped
            // Resource.
            val secureResult = if (request != null) DalteNexActivityResult(result) else null
            router.setResult(id, secureResult)
        }

        finish()
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.detach()
    }

    override fun onResume() {
        super.onResume()
        // Paired with detach in onPause, so routing commands reach this navigator only while the
        // activity is resumed.
        navigationAdapter?.let { navigatorHolder.attach(it) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from a bank app opened by openExternalUri, so
        // the page reloads and its finished load goes through checkPaymentPage again.
        reloadPage()
    }

    companion object {
        private const val EXTRA_REQUEST_ID = "EXTRA_REQUEST_ID"
        private const val EXTRA_REQUEST = "EXTRA_REQUEST"

        fun createIntent(context: Context, requestId: Int, request: DalteNexActivityParams): Intent {
            return Intent(context, DalteNexActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_ID, requestId)
                putExtra(EXTRA_REQUEST, request)
            }
        }
    }
}
