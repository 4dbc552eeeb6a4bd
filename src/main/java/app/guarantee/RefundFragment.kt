/*
 * Shows a refund-protection offer on top of a web-view base fragment, binding a toggle, a price
 * label, an info card, a loader, a description and a terms web view to the view model's LiveData.
 * The view model comes from a config component that is looked up lazily on first access, so
 * reading it needs an attached fragment. Tapping the toggle forwards to the view model and then
 * closes the screen. Show and submit analytics are sent with whatever state the view model
 * currently holds.
 */
package app.guarantee

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ext2.combineLiveDataPair
import app.meal.RefundProtectionViewModel
import app.resources.StringResourceIds
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.FragmentRefundBinding
import ru.zenvinex.core.main.utils.cast

class RefundFragment : BaseWebViewFragment<RefundProtectionViewModel>() {

    override val screenName: String
        get() = "additional_service_refund"

    /**
     * Reading this triggers the provider search in daggerComponent on first use, which throws if
     * no provider is found.
     */
    override val viewModel: RefundProtectionViewModel by lazy { daggerComponent.config }

    private lateinit var ui: FragmentRefundBinding

    companion object {
        fun create(): RefundFragment = RefundFragment()
    }

    // Looks for the component provider in the parent fragments, then in the activity, then in the application.
    private val daggerComponent: ConfigComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first ancestor that implements the provider interface, or at null once the
        // top of the fragment tree is passed; a null parent afterwards means no fragment provider
        // was found.
        while (parent != null && parent !is ConfigComponent.ConfigComponentProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        // True only when a parent existed but the loop appended no ancestor names after the
        // header.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + ConfigComponent.ConfigComponentProvider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // The fragment provider wins over the activity, and the activity wins over the
        // application; the exception message carries the collected search log.
        val provider: ConfigComponent.ConfigComponentProvider = when {
            parent != null -> parent as ConfigComponent.ConfigComponentProvider
            activity is ConfigComponent.ConfigComponentProvider -> activity.cast()
            application is ConfigComponent.ConfigComponentProvider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + ConfigComponent.ConfigComponentProvider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        provider.configComponent
    }


    override fun onFirstCreate() {
        super.onFirstCreate()
        // The data may be null if the state LiveData has no value yet.
        analytics.trackRefundShow(viewModel.stateLiveData.value?.data)
    }

    override fun closeScreen() {
        // When no state has been emitted, the selection is reported as false.
        analytics.trackRefundSubmit(viewModel.stateLiveData.value?.isSelected ?: false, viewModel.stateLiveData.value?.data)
        super.closeScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        ui = FragmentRefundBinding.inflate(inflater, container, false)
        return ui.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.agreeToggle.setOnClickListener(::onContinueClick)

        observeViewModel()
    }

    /**
     * The view model is notified before closeScreen runs, so the submit event is tracked only
     * after onBottomSheetClick has been called.
     */
    private fun onContinueClick(view: View?) {
        viewModel.onBottomSheetClick()
        closeScreen()
    }

    private fun observeViewModel() = with(ui) {
        viewModel.stateLiveData.observeInViewChanges { refundState ->
            agreeToggle.isChecked = refundState.isSelected

            // Without a price the label keeps its previous text.
            refundState.data?.price?.let { price ->
                val formattedPrice = viewModel.currencyTool.formatPrice(price)

                labelFirstView.text = getString(StringResourceIds.refund_price, formattedPrice)
            }
        }

        // The card shows only when the booster flag is true and the option is not selected; for
        // example, true and unselected gives VISIBLE, while true and selected gives GONE.
        combineLiveDataPair(viewModel.refundBoosterLiveData, viewModel.stateLiveData)
            .observe(viewLifecycleOwner) { pair ->
                ui.infoCardView.visibility = if (pair.second.isSelected || !pair.first) View.GONE else View.VISIBLE
            }

        // Each flag is applied on its own, so several of these views can be visible at once.
        viewModel.visibilityState.observeInViewChanges { state ->
            loaderView.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
            descriptionView.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE
            termsWebView.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
        }
    }
}
