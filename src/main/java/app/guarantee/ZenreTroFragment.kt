/*
 * Drives a tariff-selection screen: it inflates the binding, attaches two list adapters, asks the
 * view model to pick its default tariff, and then observes several view model streams that fill
 * the labels, lists, an HTML description, the toggle button text and the loader and error views.
 * The toggle button asks the view model to open tariff info and hands it a callback that closes
 * the screen and records a submit event. The action button and any link tapped in the description
 * open in BrowserActivity. The binding must be inflated in onCreateView before onViewCreated
 * touches any view.
 */
package app.guarantee

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.insurance.ZenreTroTariff
import app.meal.ZenreTroViewModel
import app.resources.StringResourceIds
import app.ui.helpers.ThemedWebViewClient
import app.ui.helpers.loadHtmlData
import zenretro.OptionsAdapter
import zenretro.TariffAdapter
import ru.zenvinex.app.databinding.FragmentZenreTroBinding
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.tools.browser.BrowserActivity

class ZenreTroFragment : BaseWebViewFragment<ZenreTroViewModel>() {

    companion object {
        fun newInstance() = ZenreTroFragment()
    }

    override val screenName: String get() = "additional_service_priority_support"

    /**
     * Resolved on first access, which must happen while the fragment is attached. The search order
     * is the nearest parent fragment that is a AnalyticsComponent.AnalyticsComponentProvider, then the activity,
     * then the application. If none of them is a provider, it throws with the collected search
     * log.
     */
    override val viewModel: ZenreTroViewModel by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the parent fragments until one provides the component
        while (parent != null && parent !is AnalyticsComponent.AnalyticsComponentProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // A trailing colon means the walk appended no names. This happens when the direct parent
        // is already a provider, or when the direct parent is not one and has no parent of its
        // own.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${AnalyticsComponent.AnalyticsComponentProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // Fall back to the activity, then to the application
        val provider: Any = parent ?: when {
            activity is AnalyticsComponent.AnalyticsComponentProvider -> activity.cast<AnalyticsComponent.AnalyticsComponentProvider>()
            application is AnalyticsComponent.AnalyticsComponentProvider -> application.cast<AnalyticsComponent.AnalyticsComponentProvider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${AnalyticsComponent.AnalyticsComponentProvider::class.simpleName} for $fragment, search log: \n $searchLog"
            )
        }
        (provider as AnalyticsComponent.AnalyticsComponentProvider).logger.analytics
    }

    /**
     * Lazy creation defers the viewModel lookup until the adapter is first used in onViewCreated,
     * when the fragment is attached; taps on a tariff go to selectTariff.
     */
    private val servicesAdapter: TariffAdapter by lazy { TariffAdapter(viewModel::selectTariff) }

    private val optionsAdapter: OptionsAdapter by lazy { OptionsAdapter() }

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentZenreTroBinding

    /**
     * Guards trackZenreTroShow so it fires once per fragment instance, on the first state that
     * carries data. As a field, it survives view recreation.
     */
    private var priceShown: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZenreTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the observers are registered, so the first emissions
        // already have lists to fill.
        binding.secondList.adapter = servicesAdapter
        binding.firstList.adapter = optionsAdapter
        viewModel.selectDefaultTariff()
        setupClickListeners()
        observeHeader()
        observeServices()
    }

    private fun onContinueClicked(view: View) {
        // The screen closes only if the view model invokes this callback.
        viewModel.openTariffInfo {
            closeScreen()
        }
    }

    private fun onLearnMoreClicked(view: View) {
        val intent = BrowserActivity.createIntent(
            requireContext(),
            viewModel.helpUrl
        )
        // createIntent may return null, and then the tap does nothing.
        intent?.let {
            activity?.startActivity(it)
        }
    }

    override fun closeScreen() {
        // State is read at close time; with no state, it reports isSelected false and a null
        // tariff.
        analytics.trackZenreTroSubmit(
            isSelected = viewModel.state.value?.isSelected ?: false,
            tariff = viewModel.state.value?.data
        )
        super.closeScreen()
    }

    private fun observeHeader() {
        viewModel.priorityState.observeInViewChanges {
            binding.secondLabel.text = it.name
            binding.firstLabel.text = it.description
        }

        viewModel.tariffItems.observeInViewChanges {
            optionsAdapter.items = it
        }
        viewModel.selectedDescription.observeInViewChanges {
            // Each new description reinstalls the link-handling client, reloads the HTML and fades
            // the view in from alpha 0 to 1.
            binding.descriptionWebView.apply {
                configureWebView(this)
                loadHtmlData(it)
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f)
            }
        }
    }

    private fun observeServices() {
        viewModel.selectedTariff.observeInViewChanges {
            binding.toggleButton.text =
                if (it.id == ZenreTroTariff.ServiceTierLevel.MAXIMUM || it.id == ZenreTroTariff.ServiceTierLevel.STANDARD) {
                    getString(StringResourceIds.my_services_swap_with, getString(it.id.resId))
                } else {
                    getString(StringResourceIds.my_services_swap_first)
                }
        }

        viewModel.state.observeInViewChanges {
            if (it.data != null && !priceShown) {
                analytics.trackZenreTroShow(it.data)
                priceShown = true
            }
            // Null data clears the list; notifyDataSetChanged then redraws every row.
            servicesAdapter.items = it.data?.tariffs
            servicesAdapter.notifyDataSetChanged()
        }

        viewModel.visibilityState.observeInViewChanges {
            // Progress and error are set independently, so both can show at once.
            binding.loaderView.visibility = if (it.isProgressVisible) View.VISIBLE else View.GONE
            binding.thirdLabel.visibility = if (it.isErrorVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.toggleButton.setOnClickListener(this::onContinueClicked)
        binding.actionButton.setOnClickListener(this::onLearnMoreClicked)
    }


    override fun configureWebView(webView: WebView) {
        webView.webViewClient = object : ThemedWebViewClient() {

            // Returning true keeps the WebView from loading the link itself, even when no intent
            // could be built. When the fragment has no activity, it returns false and the WebView
            // navigates on its own.
            override fun shouldOverride(view: WebView?, url: String?): Boolean {
                val context = activity
                if (context != null) {
                    BrowserActivity.createIntent(requireContext(), url)?.let {
                        context.startActivity(it)
                    }
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
