/*
 * Runs a 3-D Secure check in a WebView and turns its outcome into an activity result. The launch
 * URL comes from the intent extra read through SecureParamDelegate. The custom WebViewClient hides
 * the page behind a progress view when the target URL starts loading, then reads that page's HTML
 * to choose RESULT_OK or the failed-3DS code. External links are handed to other apps, and
 * dependencies, connectivity state and reload events come from the DI view model.
 */
package ru.zenvinex.mainflow.step_payment.secure

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import extensions.InsetSide
import extensions.applyDefaultSettings
import extensions.applyEdgeToEdge
import extensions.applyInsetsPadding
import extensions.isOreoOrHigher
import extensions.observeIn
import extensions.setLightStatusBar
import extensions.showSnackbar
import extensions.wrapBaseContext
import logging.Logger
import loglevels.LogLevel
import resources.LayoutIds
import resources.StringIds
import ru.zenvinex.core.main.utils.DiProviders
import ru.zenvinex.mainflow.databinding.ActivityDaltenexBinding
import ru.zenvinex.mainflow.step_payment.secure.di.DaltenexDiComponent
import ru.zenvinex.mainflow.step_payment.secure.di.DaltenexDiViewModel
import text.UiText
import viewmodel.ViewModelFactory
import viewmodel.obtainViewModel

internal class DaltenexActivity : AppCompatActivity(LayoutIds.activityDaltenex) {

    /**
     * Set by finishWithStatus and onCloseClick so that only the first of the HTML check and the
     * close control sets a result; volatile so a read from any thread sees the latest write.
     */
    @Volatile
    private var finished: Boolean = false

    /**
     * Created on first access, which onCreate forces before super.onCreate; the component it
     * exposes can be null, so each use goes through safe calls.
     */
    private val diViewModel: DaltenexDiViewModel by lazy {
        obtainViewModel(
            this,
            ViewModelFactory(DaltenexDiViewModel::class.java, ::createDiViewModel),
            DaltenexDiViewModel::class.java,
        )
    }

    /**
     * Assigned in the init block during construction and attached to the WebView in setupWebView.
     */
    private lateinit var webViewClient: WebViewClient

    private val binding by lazy { ActivityDaltenexBinding.inflate(layoutInflater) }
    /**
     * The delegate reads the SECURE_PARAMS extra on every access, so params may only be read once
     * the intent is available, not during construction.
     */
    private val paramsDelegate = SecureParamDelegate(SECURE_PARAMS)
    private val params: SecureLaunchParam by paramsDelegate

    /**
     * The back press skips when the activity is already finishing, so a repeated press does not
     * overwrite a result that is already set.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFinishing) return
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Registered as a field so that registration happens before the activity starts;
     * openExternalUrl launches through it.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    private fun onActivityResult(result: ActivityResult) {}

    // Reads the page HTML to detect the 3DS status on the final page
    private fun checkPageContent(url: String?) {
        // Only the final target page is inspected, and intermediate pages pass through unchanged.
        if (!SecureUrls.isTargetUrl(url)) return
        // The callback receives the innerHTML as a JSON-encoded string literal, so quotes inside
        // it arrive escaped with backslashes.
        binding.webViewSecure.evaluateJavascript(
            "document.getElementsByTagName('html')[0].innerHTML;",
        ) { html -> onHtmlReceived(html) }
    }

    init {
       webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A null URL becomes an empty string so that logging and checkPageContent always
                // get a non-null value.
                val urlStr = url ?: ""

                Logger.log(
                    LogLevel.DEBUG,
                    "onPageFinished: $urlStr",
                    "onPageFinished"
                )

                diViewModel.component()?.logger()?.d("dalteNex_screen", "onPageFinished $url")

                checkPageContent(urlStr)

                super.onPageFinished(view, url)
            }

           override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
               val urlStr = url ?: ""

               diViewModel.component()?.logger()?.d("dalteNex_screen", "onPageStarted $url")

               Logger.log(
                   LogLevel.DEBUG,
                   "onPageStarted: $urlStr",
                   "onPageStarted"
               )

                // Swaps the WebView for the progress view while the final page loads, so the
                // status page is not shown before the activity closes.
                if (SecureUrls.isTargetUrl(url)) {
                    showLoading()
                }

                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val url = request.url
                diViewModel.component()?.logger()?.d("dalteNex_screen", "shouldOverrideUrlLoading $url")
                // External URLs go to another app, and returning true stops the WebView from
                // loading them; every other URL gets the default handling.
                if (SecureUrls.isExternalUrl(url)) {
                    openExternalUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun onHtmlReceived(html: String) {
        // Ignores late callbacks, such as the target page finishing again after a result has
        // already been set.
        if (finished) return
        runOnUiThread {
            finishWithStatus(html)
        }
    }

    private fun finishWithStatus(html: String) {
        finished = true
        // The pattern matches the escaped form because the HTML arrives JSON-encoded. For example,
        // a page containing name="STATUS" value="FAILED" yields 801, while any other page,
        // including one with no STATUS field, yields RESULT_OK.
        val result = if (html.contains("name=\\\"STATUS\\\" value=\\\"FAILED\\\"")) RESULT_FAILED_3DS else RESULT_OK
        setResult(result)
        finish()
    }

    private fun createDiViewModel(): DaltenexDiViewModel {
        // Prefers the activity itself as the provider, falls back to the application, and throws
        // if neither implements DaltenexDiComponent.Provider; the cast below depends on this
        // check.
        val provider = if ((this as Any) is DaltenexDiComponent.Provider) {
            DiProviders.findProvider(this)
        } else {
            if (applicationContext !is DaltenexDiComponent.Provider) {
                throw IllegalStateException("Can not find suitable dagger provider for $this")
            }
            DiProviders.findProvider(applicationContext)
        }
        val component = (provider as DaltenexDiComponent.Provider).daltenexDiComponent()
        return DaltenexDiViewModel(component)
    }

    private fun updateNoInternetBlock(isConnected: Boolean) {
        binding.noInternetBlock.isVisible = !isConnected
    }

    private fun reloadWebView() {
        binding.webViewSecure.reload()
    }

    private fun onCloseClick(view: View) {
        if (finished) return
        finished = true
        setResult(RESULT_CANCELED)
        finish()
    }

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(wrapBaseContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Reading diViewModel here builds it before super.onCreate and before the observers below
        // subscribe.
        val viewModel = diViewModel

        applyEdgeToEdge(this)
        setLightStatusBar(this, false)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.applyInsetsPadding(InsetSide.TOP, consume = false)

        disableAutofill()

        updateSplitScreenState()

        // Connectivity toggles the no-internet block, and each reload event reloads the current
        // page.
        viewModel.connectionState().observeIn(this) { updateNoInternetBlock(isConnected = it) }
        viewModel.reloadEvents().observeIn(this) { reloadWebView() }

        // The status text acts as the close control and reports RESULT_CANCELED.
        binding.statusText.setOnClickListener { onCloseClick(it) }

        setupWebView()
    }

    private fun disableAutofill() {
        val window = window ?: return
        // importantForAutofill exists only from API 26, hence the guard; excluding descendants
        // also keeps autofill away from the page's form fields.
        if (isOreoOrHigher())
            window.decorView.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    override fun onDestroy() {
        backCallback.remove()
        super.onDestroy()
    }

    /**
     * Forces a reload through a javascript: URL on every onStart, including the first one, which
     * comes right after setupWebView has loaded the URL.
     */
    private fun reloadPage() {
        binding.webViewSecure.loadUrl("javascript:window.location.reload( true )")
    }

    override fun onStart() {
        super.onStart()
        reloadPage()
    }

    /**
     * Records multi-window mode as a custom key for the error reporter, both on create and on
     * every mode change.
     */
    private fun updateSplitScreenState() {
        diViewModel.component()?.errorReporter()?.setCustomKey(
            "is_split_screen_enabled",
            isInMultiWindowMode,
        )
    }

    override fun onMultiWindowModeChanged(
        isInMultiWindowMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        updateSplitScreenState()
        // Recreating the activity runs onCreate again, so the WebView is set up anew and reloads
        // from params.url.
        recreate()
    }

    companion object {
        /**
         * Appended only to URLs that already have a query, hence the leading ampersand.
         */
        private const val MOBILE_QUERY = "&opened_from=mobile_app"
        private const val SECURE_PARAMS = "secure_params"

        // Result code reported when the 3DS page shows a failed status
        private const val RESULT_FAILED_3DS = 801

        /**
         * The args object becomes the SECURE_PARAMS extra that the params delegate reads back.
         */
        fun createIntent(
            context: Context,
            args: SecureLaunchParam,
        ): Intent = Intent(
            context,
            DaltenexActivity::class.java
        ).also { intent ->
            intent.putExtra(SECURE_PARAMS, args)
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.webViewSecure) {
            applyDefaultSettings()
        }
        with(binding.webViewSecure.settings) {
            javaScriptEnabled = true
            // Form data is not saved, so entered values are not kept by the WebView.
            saveFormData = false
            setDomStorageEnabled(true)
        }
        binding.webViewSecure.webViewClient = webViewClient
        binding.webViewSecure.webChromeClient = WebChromeClient()
        // For example, a URL ending in ?id=5 becomes ?id=5&opened_from=mobile_app, while a URL
        // with no query loads unchanged.
        val url = if (SecureUrls.hasQuery(params.url)) {
            params.url + MOBILE_QUERY
        } else {
            params.url
        }
        binding.webViewSecure.loadUrl(url)
    }

    private fun openExternalUrl(url: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK opens the target app in its own task. If the launch fails, for example
                // because no app can handle the link, the catch shows a snackbar and reports the
                // exception.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = url
            }
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            binding.container.showSnackbar(UiText.fromResource(StringIds.openLinkError))
            diViewModel.component()?.errorReporter()?.recordException(Exception(e))
        }
    }

    private fun showLoading() {
        binding.webViewSecure.isVisible = false
        binding.webViewProgress.isVisible = true
    }
}
