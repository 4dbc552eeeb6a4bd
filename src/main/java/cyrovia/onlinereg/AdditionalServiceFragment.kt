/*
 * Shows the post-sale online registration offer. A lazily built ZendaRioViewModel feeds the HTML
 * terms, the price on the button, the airline names and the tag label's visibility. The fragment
 * sends taps on the button and the tag label back to the view model, and any action it emits opens
 * the tag-label info sheet.
 */
package cyrovia.onlinereg

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.analytics8.AnalyticsService
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.resources.StringResourceIds
import app.resources3.LayoutIds2
import app.ui.helpers.loadHtmlData
import app.ui2.BaseFragment
import app.zendario.ZendaRioViewModel
import booking.BookingState
import bottomsheet.popup.BottomSheetPopup
import di.get
import di.graphViewModel
import featureapi.FeatureApi
import ru.zenvinex.feature_cyrovia.databinding.CyroviaFragmentOnlineRegPostsaleBinding
import zendario.AirlineNamesProvider

/**
 * Online registration bought after the sale ("ANCILLARY_ONLINE_REG_POSTSALE"): its terms, price
 * and the airlines it covers; the button buys it.
 */
class AdditionalServiceFragment : BaseFragment(LayoutIds2.cyroviaFragmentOnlineRegPostsale) {

    override val screenName: String = "additional_service_online_reg_postsale"

    /**
     * Built on first use, after the fragment is attached, so requireActivity() has a host. Both
     * casts throw if the host activity does not implement those holder interfaces. The insurance
     * service and network config come from the host; the rest come from the app graph through
     * get().
     */
    private val viewModel: ZendaRioViewModel by lazy {
        // The order's registrations and its extras purchase are its host's (OrderActivity's graph), which the app's graph does not hold.
        val order = requireActivity() as app.di2.ScreenDependencies.ScreenDependenciesHolder
        graphViewModel {
            ZendaRioViewModel(
                get<AppRouter>(),
                (order as order2.OrderDependencies.OrderDependenciesProvider).orderDependencies.insuranceService,
                order.screenDependencies.networkConfig2,
                get<AnalyticsService>(),
                get<FeatureApi>(),
                get<PriceFormatter>(),
                AirlineNamesProvider(get(), get()),
                get<BookingState>(),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = CyroviaFragmentOnlineRegPostsaleBinding.bind(view)
        // Taps only reach the view model; the screen changes when its LiveData answers.
        ui.button.setOnClickListener { viewModel.submitPayment() }
        ui.tagLabel.setOnClickListener { viewModel.openTagLabelSheet() }
        viewModel.aboutText.observe(viewLifecycleOwner) { ui.webView.loadHtmlData(it) }
        // The action's value is ignored: every emission opens the same info sheet.
        viewModel.actions.observe(viewLifecycleOwner) { showTagLabelInfo(view) }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            ui.loaderView.isVisible = false
            ui.button.text = state.totalPriceText
            // A null list clears the text; otherwise the names are joined with ", ".
            ui.fifthTextView.text = state.airlines?.joinToString()
            ui.tagLabel.isVisible = state.isSmartSplitAviaRailway
        }
    }

    private fun showTagLabelInfo(view: View) {
        BottomSheetPopup.Builder(context = requireContext(), decorView = view.rootView).apply {
            timeDescription = getString(StringResourceIds.tag_label_info_title)
            // The description string is formatted with the argument string.
            description = getString(StringResourceIds.tag_label_info_description, getString(StringResourceIds.tag_label_info_argument))
        }.build().showAndFocus()
    }
}
