/*
 * Shows an online-registration screen for a ZendaRio booking item and a request id, both read from
 * fragment arguments. When first accessed, the component looks for a dependencies provider in the
 * fragment's parents, then the activity, then the application, and injects a view-model factory.
 * onPreCreate must inject before anything touches viewModel, since the view model is built lazily
 * from that factory and the arguments. On view creation it fills the price button and two picker
 * labels, loads HTML from the view model into a WebView, and registers when the button is pressed.
 */
package app.guarantee

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.ext2.bundleOf
import app.ext2.withArgumentsInit
import app.meal.ZendaRioViewModel
import app.meal.ZendaRioViewModel.ZendaRioViewModelFactory
import app.navigation3.AppRouter
import app.resources.ArrayResourceIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.helpers.ThemedWebViewClient
import app.ui.helpers.loadHtmlData
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bottomsheet.list.ItemPickerSheet
import bottomsheet.popup.BottomSheetPopup
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.zenvinex.api.booking.model.prebooking.ZendaRio
import ru.zenvinex.app.databinding.FragmentOblaVoOnlineRegBinding
import ru.zenvinex.core.main.utils.cast

class OblaVoOnlineRegFragment : BaseFragment(
    layoutResId = LayoutIds.oblaVoOnlineReg
) {

    // Looks for the dependencies provider in the parent fragments, then in the activity, then in the application.
    private val component: Injector by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // The loop stops at the first ancestor that implements the provider, or at null when none
        // does, so a non-null parent afterwards is always a provider.
        while (parent != null && parent !is OblaVoOnlineRegDependencies.DependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${OblaVoOnlineRegDependencies.DependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        val activityName = if (activity != null) activity::class.simpleName else "not found"
        val applicationName = if (application != null) application::class.simpleName else "app class not found"
        searchLog.append("Fragment activity is $activityName and application $applicationName")
        // A provider parent wins over the activity, and the activity wins over the application; if
        // none of them implements the provider, the error message carries the whole search log.
        val provider: Any = parent ?: when {
            activity is OblaVoOnlineRegDependencies.DependenciesProvider ->
                activity.cast<OblaVoOnlineRegDependencies.DependenciesProvider>()
            application is OblaVoOnlineRegDependencies.DependenciesProvider ->
                application.cast<OblaVoOnlineRegDependencies.DependenciesProvider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${OblaVoOnlineRegDependencies.DependenciesProvider::class.simpleName} for $fragment, search log: \n $searchLog"
            )
        }
        Injector.create((provider as OblaVoOnlineRegDependencies.DependenciesProvider).getDependencies32())
    }

    /**
     * Set by component.inject in onPreCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProviderFactory: ZendaRioViewModelFactory

    /**
     * Delegated reads go to the arguments bundle on every access, using the keys that
     * Factory.create writes.
     */
    private val onlineReg by OnlineRegArgumentDelegate(ARG_ONLINE_REG)

    private val requestId by RequestIdArgumentDelegate(ARG_REQUEST_ID)

    /**
     * The factory lambda reads viewModelProviderFactory, requestId and onlineReg. Injection and
     * arguments must therefore be in place before the first access to viewModel.
     */
    private val viewModel: ZendaRioViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(ZendaRioViewModel::class.java) {
                viewModelProviderFactory.create(requestId, onlineReg)
            },
            ZendaRioViewModel::class.java
        )
    }

    override val screenName = "additional_service_online_reg"

    private val ui by viewBinding(FragmentOblaVoOnlineRegBinding::bind)

    override fun onPreCreate() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.run {
            // The string resource is used as a format pattern, and its placeholder is filled with
            // the view model's price text.
            actionButton.text = getString(StringResourceIds.actionButtonTextFormat).format(viewModel.getPriceText())
            // getOrNull leaves the label empty rather than throwing when the stored index is
            // outside the option list.
            thirdLabel.text = loadFirstOptions().getOrNull(viewModel.segmentIndex)
            fourthLabel.text = loadSecondOptions().getOrNull(viewModel.windowIndex)
        }
        viewModel.aboutText.observeInView(::showContent)
        viewModel.error.observeInView(::showError)

        ui.firstGroup.setOnClickListener { onFirstPickerClick(it) }
        ui.secondGroup.setOnClickListener { onSecondPickerClick(it) }
        ui.actionButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onFirstPickerClick(view: View) {
        showFirstOptionPicker()
    }

    private fun onSecondPickerClick(view: View) {
        showSecondOptionPicker()
    }

    private fun onSubmitClick(view: View) {
        viewModel.register()
    }

    /**
     * onItemSelect maps the chosen string back to its position with indexOf. Duplicate strings
     * therefore resolve to their first occurrence, and the highlighted item is null when selected
     * is out of range.
     */
    private fun showPicker(title: Int, options: List<String>, selected: Int, listener: (Int) -> Unit) {
        BottomSheetPopup.Builder(context = requireContext(), decorView = view?.rootView).apply {
            this.title = getString(title)
            contentProvider =
                ItemPickerSheet(
                    items = options,
                    itemViewAdapter = IdentityItemProvider(),
                    onItemSelect = { listener.invoke(options.indexOf(it)) },
                    selectedItem = options.getOrNull(selected)
                )
        }.build().show()
    }

    private fun showFirstOptionPicker() {
        // The listener stores the new index on the view model first and then refreshes the label
        // from a fresh copy of the same list.
        showPicker(StringResourceIds.firstPickerTitle, loadFirstOptions(), viewModel.segmentIndex) {
            viewModel.segmentIndex = it
            ui.thirdLabel.text = loadFirstOptions().getOrNull(it)
        }
    }

    private fun showSecondOptionPicker() {
        showPicker(StringResourceIds.secondPickerTitle, loadSecondOptions(), viewModel.windowIndex) {
            viewModel.windowIndex = it
            ui.fourthLabel.text = loadSecondOptions().getOrNull(it)
        }
    }

    /**
     * drop(1) hides the first array entry, so view-model indices count from the second entry: for
     * a resource array [A, B, C], the options are [B, C] and index 1 means C.
     */
    private fun loadFirstOptions() = resources.getStringArray(ArrayResourceIds.firstOptions).drop(1)

    private fun loadSecondOptions() = resources.getStringArray(ArrayResourceIds.secondOptions).drop(1)

    /**
     * The client and JavaScript are set before the HTML loads, so link navigation from the content
     * goes through UrlOverrideClient; the loader is then hidden and the button enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun showContent(aboutText: String) {
        ui.run {
            contentWebView.apply {
                webViewClient = UrlOverrideClient()
                settings.javaScriptEnabled = true
            }.loadHtmlData(aboutText)
            loaderView.visibility = View.GONE
            actionButton.isEnabled = true
        }
    }

    /**
     * Hides both the content and the loader while still leaving the action button enabled.
     */
    fun showError(throwable: Throwable) {
        ui.run {
            contentWebView.visibility = View.GONE
            loaderView.visibility = View.GONE
            actionButton.isEnabled = true
        }
    }

    private inner class UrlOverrideClient : ThemedWebViewClient() {
        /**
         * Returns true for every URL and calls openZendaRioWebView whatever the URL is.
         */
        override fun shouldOverride(view: WebView?, url: String?): Boolean {
            viewModel.openZendaRioWebView()
            return true
        }
    }

    companion object Factory {
        private const val ARG_ONLINE_REG = "ARG_ONLINE_REG"
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        /**
         * Arguments are bundled only for an AppRouter.ActionRequest; any other data makes the
         * block yield null. A payload that is not an ZendaRio throws ClassCastException.
         */
        fun create(data: Any?): Fragment = OblaVoOnlineRegFragment().withArgumentsInit {
            (data as? AppRouter.ActionRequest)?.let {
                // The request id is stored with whatever runtime type it has, but
                // RequestIdArgumentDelegate reads it back as Int.
                bundleOf(
                    ARG_REQUEST_ID to it.requestId,
                    ARG_ONLINE_REG to it.payload as ZendaRio
                )
            }
        }
    }

}
