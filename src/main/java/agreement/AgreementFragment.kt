/*
 * Shows an agreement document in a WebView, with its text, loading state, error and title supplied
 * by a view model. The fragment finds a dependency provider up its hierarchy and injects itself.
 * It then builds the view model lazily from its arguments, which hold either a direct key or a
 * type with optional booking data. Link clicks are routed by kind: PDFs and agreement links go to
 * the view model, deep links start activities, and plain network URLs load in place. File inputs
 * in the page go through FileChooserHelper and onActivityResult.
 */
package agreement

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import account.session.AccountView
import agreement.AgreementDependencies.AgreementDependenciesProvider
import appinfo.AppInfo
import agreement2.AgreementArgs
import agreement2.createAgreementArgs
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.obtainViewModel
import brand.GetBrandUseCase
import app.booking.checkout.AgreementData
import deeplink.DeepLinkResolver
import deeplink.DeepLinkResolver.DeepLinkResult
import app.ext2.isNightMode
import app.ext2.isQOrLater
import app.ext2.withArguments
import app.booking11.isZenvinexUrl as isOwnHostUrl
import app.booking11.isPdfUrl
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.FragmentWebviewBinding
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.main.MainActivity
import app.agreement2.AgreementViewModel
import app.ui.helpers.ThemedWebViewClient
import app.ui.helpers.loadHtmlData

/**
 * Back handling follows WebView history through dismiss and canGoBack.
 */
class AgreementFragment : BaseFragment(R.layout.fragment_webview) {

    @Inject
    lateinit var account: AccountView

    @Inject
    lateinit var getBrandUseCase: GetBrandUseCase

    @Inject
    lateinit var appEnvironmentRepository: AppInfo

    @Inject
    lateinit var agreementViewModelFactory: AgreementViewModel.Factory

    override val screenName: String = "agreement"

    /**
     * The first access calls provideViewModel, which reads the injected account and brand fields,
     * so it must not happen before onPreCreate has injected them.
     */
    private val viewModel: AgreementViewModel by lazy {
        obtainViewModel(
            this,
            ViewModelFactory(AgreementViewModel::class.java, ::provideViewModel),
            AgreementViewModel::class.java
        )
    }

    // Looks for the dependencies provider among parent fragments, then the activity, then the application
    private val daggerComponent: AgreementComponent by lazy {
        val fragment: Fragment = this
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        // The log is read only in the exception message thrown when no provider is found.
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Each pass climbs one parent. The loop ends with provider set to the first ancestor that
        // implements the interface, or null once the topmost fragment has been passed.
        while (provider != null && provider !is AgreementDependenciesProvider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // True when a parent existed but the loop appended no further names after the header.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${AgreementDependenciesProvider::class.simpleName} not found")
        }
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append("\n").append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // No fragment ancestor matched, so the activity is tried before the application.
        if (provider == null) {
            provider = when {
                activity is AgreementDependenciesProvider -> activity.cast<AgreementDependenciesProvider>()
                application is AgreementDependenciesProvider -> application.cast<AgreementDependenciesProvider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${AgreementDependenciesProvider::class.simpleName} " +
                        "for $fragment, search log: \n $searchLog"
                )
            }
        }
        // Because this runs inside lazy, the component is built once per fragment instance.
        AgreementComponent.create(provider.getDependencies())
    }

    private val binding by viewBinding(FragmentWebviewBinding::bind)

    /**
     * Created together with the fragment, so its pending callback lasts from opening the chooser
     * until onActivityResult.
     */
    private val fileChooserHelper = FileChooserHelper(this)

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    /**
     * Back navigation steps back through the page history rather than closing the screen.
     */
    override fun dismiss() {
        binding.wvAgreement.goBack()
    }

    override fun canGoBack(): Boolean {
        return binding.wvAgreement.canGoBack()
    }

    /**
     * The helper consumes results for its own request code; any other result goes to the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!fileChooserHelper.onActivityResultHandled(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Settings and clients are set before the observers start, so the first HTML that is
        // loaded already uses them.
        setupWebView()
        observeViewModel()
    }

    private fun provideViewModel(): AgreementViewModel {
        // -1 is used only when the fragment has no arguments at all.
        val agreementType = arguments?.getInt(ARG_AGREEMENT_TYPE) ?: -1
        val data = arguments?.getSerializable(ARG_AGREEMENT_DATA) as? AgreementData
        val key = arguments?.getString(ARG_AGREEMENT_KEY)

        // A key takes precedence. newInstanceByKey("terms") gives AgreementArgs("", "terms", null)
        // and skips the bonus and brand lookup. Instances made by newInstance carry no key and go
        // through createAgreementArgs.
        val args = if (key != null) {
            AgreementArgs("", key, null)
        } else {
            createAgreementArgs(
                requireContext(),
                account.bonus?.bonusVersion,
                agreementType,
                data,
                getBrandUseCase(),
                appEnvironmentRepository.brand
            )
        }

        return agreementViewModelFactory.create(args)
    }

    private fun observeViewModel() {
        // Изменение текста
        viewModel.agreementText.observeInView { data ->
            binding.wvAgreement.isVerticalScrollBarEnabled = true
            binding.wvAgreement.loadHtmlData(data)
        }

        //Изменение ошибки
        viewModel.error.observeInViewChanges { throwable ->
            binding.tvTextError.isVisible = throwable != null
        }

        //Изменение статуса загрузки
        viewModel.loading.observeInView { showLoader ->
            binding.progressBar.isVisible = showLoader
        }

        //Изменение заголовка
        viewModel.title.observeInView { title ->
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Dark settings change only in night mode and only when the WebView supports forced dark.
        // In light mode the defaults stay.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val settings = binding.wvAgreement.settings
            if (requireContext().isNightMode()) {
                // Algorithmic darkening is used on Android Q or later when it is available;
                // otherwise force dark is switched on.
                if (isQOrLater && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                } else {
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
        }
        binding.wvAgreement.apply {
            isHorizontalScrollBarEnabled = false
            settings.domStorageEnabled = true
            // Script and DOM storage apply to every page this WebView loads, including pages
            // reached through links for which shouldOverride returns false.
            settings.javaScriptEnabled = true
            webChromeClient = object : WebChromeClient() {

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ): Boolean {
                    // When no app can handle the chooser intent, the helper returns false and the
                    // base implementation answers instead.
                    return fileChooserHelper.openFileChooser(filePathCallback, fileChooserParams) ||
                        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }
            }
            webViewClient = object : ThemedWebViewClient(true) {

                // Returning true tells the WebView that the URL was handled here; returning false
                // lets the WebView load the URL itself.
                override fun shouldOverride(view: WebView?, url: String?): Boolean {
                    return when {
                        url == null -> false
                        url.isPdfUrl() -> {
                            viewModel.openPdf(url)
                            true
                        }
                        // && binds tighter than ||, so this matches own-host URLs that contain
                        // "agreement", or either bare literal, such as "general.agreement" with no
                        // host.
                        url.isOwnHostUrl() && url.contains("agreement") || url == "general.agreement" || url == "general.agreement.railway" -> {
                            viewModel.openWebViewAction()
                            true
                        }
                        else -> when (val deepLink = DeepLinkResolver.resolve(url)) {
                            is DeepLinkResult.InternalLink -> {
                                // The internal link is passed as the intent action, and
                                // MainActivity starts in a fresh task that clears the current one.
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        MainActivity::class.java
                                    ).apply {
                                        action = url
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    }
                                )
                                true
                            }
                            is DeepLinkResult.ExternalUri -> {
                                // Failures such as having no app for the URI are swallowed. The
                                // URL is still reported as handled, so the WebView does not load
                                // it.
                                runCatching {
                                    startActivity(Intent(Intent.ACTION_VIEW, deepLink.uri))
                                }
                                true
                            }
                            is DeepLinkResult.NetworkUrl,
                            is DeepLinkResult.EmptyLink -> {
                                // Network and empty links fall through to normal WebView loading.
                                false
                            }
                            is DeepLinkResult.NoSchemeLink -> true
                        }
                    }
                }

                override fun onPageLoaded(view: WebView?, url: String?) {
                    // Page completion hides the progress bar and reveals the WebView. This is
                    // skipped when isVisible is false.
                    if (!isVisible) return
                    binding.progressBar.isVisible = false
                    binding.wvAgreement.isVisible = true
                }
            }
        }
    }

    companion object {

        /**
         * data may be null. Both values go into the arguments that provideViewModel reads back.
         */
        fun newInstance(agreementType: Int, data: AgreementData? = null): AgreementFragment {
            return AgreementFragment().withArguments(
                ARG_AGREEMENT_TYPE to agreementType,
                ARG_AGREEMENT_DATA to data
            )
        }

        /**
         * Sets only the key, which makes provideViewModel skip createAgreementArgs.
         */
        fun newInstanceByKey(agreementKey: String): AgreementFragment {
            return AgreementFragment().withArguments(
                ARG_AGREEMENT_KEY to agreementKey
            )
        }

        private const val ARG_AGREEMENT_KEY = "ARG_AGREEMENT_KEY"
        private const val ARG_AGREEMENT_TYPE = "ARG_AGREEMENT_TYPE"
        private const val ARG_AGREEMENT_DATA = "ARG_AGREEMENT_DATA"
    }
}
