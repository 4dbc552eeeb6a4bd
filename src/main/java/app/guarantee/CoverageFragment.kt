/*
 * Bottom sheet describing a coverage add-on. It resolves its view model from an
 * AdditionalServiceComponentProvider found among the ancestor fragments, the activity or the
 * application. It then binds the header, two content blocks, toggle state, loader, price and
 * one-shot events to views. Closing, whether from the close button or the toggle, reports the
 * current selection and data to analytics before dismissing. The ui binding is set in onCreateView
 * and used from onViewCreated onwards.
 */
package app.guarantee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.guarantee.AdditionalServiceComponent.AdditionalServiceComponentProvider
import app.info.content.CoverageContent
import app.meal.AboutCoverageServiceViewModel
import app.meal.AboutCoverageServiceViewModel.CoverageEvent
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.StringResourceIds
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.app.databinding.FragmentCoverageBinding
import ru.zenvinex.app.databinding.ItemCoverageBlockBinding
import ru.zenvinex.core.main.utils.cast

/**
 * Passing a value other than -1 makes the base class intercept page links and report this
 * agreement type.
 */
class CoverageFragment : BaseWebViewFragment<AboutCoverageServiceViewModel>(
    agreementType = 329,
) {

    private lateinit var ui: FragmentCoverageBinding
    override val screenName: String = "additional_service_coverage"

    // Looks the component provider up in the parent fragments, then in the activity and the application
    override val viewModel: AboutCoverageServiceViewModel by lazy {
        // Collects a readable trace of the search, which is used only in the exception message
        // when no provider is found.
        val parentFragmentSteps = StringBuffer()
        var parent = (this as Fragment).parentFragment
        if (parent != null) {
            parentFragmentSteps.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            parentFragmentSteps.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider; if none is, parent ends up null.
        while (parent != null && parent !is AdditionalServiceComponentProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                parentFragmentSteps.append(" ${parent::class.simpleName} ")
            }
        }
        // The text ends with ':' only when a parent existed and the loop appended no further
        // ancestor names.
        if (parentFragmentSteps.endsWith(':')) {
            parentFragmentSteps.append(" No steps, ${AdditionalServiceComponentProvider::class.simpleName} not found")
        }
        val activity = this.activity
        val appClass = activity?.application
        parentFragmentSteps.append("\n").append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} " +
                    "and application ${if (appClass != null) appClass::class.simpleName else "app class not found"}"
        )
        // After the loop, a non-null parent is always a provider, so it takes priority. Otherwise
        // the activity and then the application are tried, and if all three fail the lazy block
        // throws on the first access of viewModel.
        val provider = parent ?: if (activity is AdditionalServiceComponentProvider) {
            activity.cast<AdditionalServiceComponentProvider>()
        } else if (appClass is AdditionalServiceComponentProvider) {
            appClass.cast<AdditionalServiceComponentProvider>()
        } else {
            throw IllegalStateException(
                "Can not find suitable dagger provider ${AdditionalServiceComponentProvider::class.simpleName} " +
                        "for $this, search log: \n $parentFragmentSteps"
            )
        }
        provider.additionalServiceComponent.aboutCoverageServiceViewModel
    }

    companion object {
        fun newInstance(): CoverageFragment {
            return CoverageFragment()
        }
    }

    override fun onFirstCreate() {
        super.onFirstCreate()
        // The state may not be loaded yet, in which case null data is tracked.
        analytics.trackCoverageShow(viewModel.state.value?.data)
    }

    override fun closeScreen() {
        // With no state yet, the selection is reported as false.
        val hasCoverage = viewModel.state.value?.isSelected ?: false
        analytics.trackCoverageSubmit(hasCoverage, viewModel.state.value?.data)
        super.closeScreen()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = FragmentCoverageBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base class wires the close button and web view before this class
        // binds its own views.
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        bindViewModel()
    }

    /**
     * A block becomes visible only once its content arrives, so a block whose source never emits
     * stays as laid out.
     */
    private fun bindBlock(binding: ItemCoverageBlockBinding, model: CoverageContent, cardColorRes: Int, icon: Int) {
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), cardColorRes))
        binding.titleText.setText(model.name)
        binding.descriptionText.setText(model.description)
        binding.iconImage.setImageResource(icon)
        binding.root.isVisible = true
    }

    private fun bindViewModel() {
        viewModel.alfaHeader.observeInView {
            ui.secondTextView.setText(it.name)
            ui.firstTextView.setText(it.description)
        }
        viewModel.alfaDelay.observeInView {
            bindBlock(ui.firstBlock, it, ColorRes.coverage_block_background, DrawableRes.ic_coverage_delay)
        }
        viewModel.alfaCancelled.observeInView {
            bindBlock(ui.secondBlock, it, ColorRes.coverage_block_background, DrawableRes.ic_coverage_cancelled)
        }
        // Two observers watch state: this one drives the toggle and the tag label, and the one
        // below drives the price text.
        viewModel.state.observeInViewChanges {
            ui.toggleButton.isChecked = it.isSelected
            ui.tagLabelView.isVisible = it.isSmartSplitAviaRailway
        }
        viewModel.visibilityState.observeInViewChanges {
            ui.loaderView.isVisible = it.isProgressVisible
            ui.thirdTextView.isVisible = it.isErrorVisible
        }
        viewModel.state.observeInViewChanges { state ->
            state.data?.let {
                val cost = viewModel.currencyTool.formatPrice(it.total)
                ui.fourthTextView.text = getString(StringResourceIds.coverage_price, cost)
            }
        }
        viewModel.events.observeInViewChanges { handleState(it) }
    }

    private fun handleState(event: CoverageEvent) {
        // Only OpenTagLabelBottomSheet opens the dialog; any other event is ignored here.
        if (event == CoverageEvent.OpenTagLabelBottomSheet) {
            showInfoDialog()
        }
    }

    private fun showInfoDialog() {
        // The popup attaches to the root of the fragment's view, and view may be null if the view
        // is already gone.
        BottomSheetPopup.Builder(
            context = requireContext(),
            decorView = view?.rootView
        ).apply {
            setTimeDescription(getString(StringResourceIds.tag_label_info_title))
            setDescription(getString(StringResourceIds.tag_label_info_description, getString(StringResourceIds.tag_label_info_argument)))
        }.build()
            .show()
    }

    private fun setupClickListeners() {
        // The toggle toggles the selection and then closes, the button opens the offer PDF, and
        // the tag label requests the tag label sheet.
        ui.toggleButton.setOnClickListener { onConfirmClicked(it) }
        ui.button.setOnClickListener { onSkipClicked(it) }
        ui.tagLabelView.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(_v: View) {
        viewModel.onInsuranceToggled()
        // closeScreen reads isSelected from the state as it stands right after the toggle call.
        closeScreen()
    }

    private fun onSkipClicked(_v: View) {
        viewModel.openOfferPdf()
    }

    private fun onCancelClicked(_v: View) {
        viewModel.onOpenTagLabel()
    }
}
