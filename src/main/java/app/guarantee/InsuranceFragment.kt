/*
 * Drives the insurance add-on screen: a web view beside two product lists, a loader, error and
 * content switch, a tag label and a submit button. All data comes from an activity-scoped
 * InsuranceAboutViewModel, whose streams are observed once the view exists. User actions (link
 * taps, tag label taps, the button) are passed back to it. Closing the screen reports the final
 * selection to analytics before handing off to the base class.
 */
package app.guarantee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.meal.InsuranceAboutViewModel
import app.resources.StringResourceIds
import app.ui.helpers.ThemedWebViewClient
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.app.databinding.FragmentInsuranceBinding

@Suppress("TooManyFunctions")
internal class InsuranceFragment : BaseWebViewFragment<InsuranceAboutViewModel>() {

    companion object {
        fun create(): InsuranceFragment {
            return InsuranceFragment()
        }
    }

    override val screenName: String = "additional_service_insurance"

    private lateinit var ui: FragmentInsuranceBinding
    /**
     * activityViewModels shares one instance with the host activity, so the selection outlives
     * this fragment's view and is visible to sibling fragments.
     */
    override val viewModel: InsuranceAboutViewModel by activityViewModels()

    override fun onFirstCreate() {
        super.onFirstCreate()
        // If the state holds no data yet at first creation, null is tracked.
        analytics.trackInsuranceShow(viewModel.state.value?.data)
    }

    override fun configureWebView(webView: WebView) {
        webView.webViewClient = object : ThemedWebViewClient() {

            // Each non-null url goes to openDocument and returns true, so the web view never
            // navigates on its own; a null url returns false.
            override fun shouldOverride(view: WebView?, url: String?): Boolean {

                url?.let { viewModel.openDocument(it) }

                return (url != null)
            }
        }
    }

    override fun closeScreen() {
        val state = viewModel.state.value
        // A missing state counts as not selected, and selected codes come from the view model, not
        // the lists.
        analytics.trackInsuranceSubmit(
            isSelected = state?.isSelected ?: false,
            insurance = state?.data,
            selectedProductsCodes = viewModel.getSelectedCodes()
        )
        super.closeScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ui is lateinit; the observers and listeners set in onViewCreated depend on it being
        // assigned here first.
        ui = FragmentInsuranceBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindListeners()
    }

    private fun observeViewModel() {
        with(viewModel) {
            getInsuranceItems().observeInViewChanges {
                // Both lists receive the same item list.
                ui.firstInsuranceList.products = it
                ui.secondInsuranceList.products = it
            }
            getHasSelectedInsurance().observeInViewChanges {
                ui.button.setText(
                    if (it) StringResourceIds.insurance_selected_button
                    else StringResourceIds.insurance_not_selected_button
                )
            }
            this.visibilityState.observeInViewChanges {
                ui.loaderView.isVisible = it.isProgressVisible
                ui.fifthTextView.isVisible = it.isErrorVisible
                ui.webView.isVisible = it.isContentVisible
            }
            this.state.observeInViewChanges {
                ui.tagLabelView.isVisible = it.isSmartSplitAviaRailway
            }
            getEvents().observeInViewChanges { handleState(it) }
        }
    }

    private fun handleState(event: InsuranceAboutViewModel.Event2) {
        when (event) {
            InsuranceAboutViewModel.Event2.OpenTagLabelInfoBottomSheet -> showInfoDialog()
        }
    }

    private fun showInfoDialog() {
        // When the fragment has no view, decorView is null.
        BottomSheetPopup.Builder(
            context = requireContext(),
            decorView = view?.rootView
        ).apply {
            setTimeDescription(getString(StringResourceIds.insurance_tag_label_title))
            setDescription(
                getString(
                    StringResourceIds.insurance_tag_label_description,
                    getString(StringResourceIds.insurance_tag_label_description_arg)
                )
            )
        }.build().show()
    }

    private fun bindListeners() {
        ui.button.setOnClickListener {
            closeScreen()
        }
        ui.tagLabelView.setOnClickListener {
            // The dialog appears only when getEvents delivers OpenTagLabelInfoBottomSheet, not
            // directly from this tap.
            viewModel.requestTagLabelInfo()
        }
    }
}
