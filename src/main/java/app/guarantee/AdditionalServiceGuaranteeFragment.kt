/*
 * A screen that offers a guarantee add-on, with its text, price and selection state, inside a
 * web-view base screen. The view model is found lazily by walking up the parent fragments, then
 * the activity, then the application, to a screen component provider. Once the view exists, it
 * observes four view model streams: content fills three fixed blocks, state sets the toggle, price
 * and tag label, visibility drives the loader and error text, and route events open an info sheet.
 * Taps are forwarded to the view model, and closing always records the selection first.
 */
package app.guarantee

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.info.content.InformationAdditionalBlock
import app.info.content.InformationGuarantee
import app.insurance.GuaranteeData
import app.meal.GuaranteeViewModel
import app.resources.DrawableRes
import app.resources.StringResourceIds
import bottomsheet.popup.BottomSheetPopup
import app.format.PriceFormatter
import additionalservices.AdditionalServicesDetailsVisibilityState
import additionalservices.AdditionalServicesViewState
import ru.zenvinex.app.databinding.FragmentAdditionalServiceGuaranteeBinding
import ru.zenvinex.core.android.databinding.ItemGuaranteeBlockBinding
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.cast
import di.ComponentHolder

class AdditionalServiceGuaranteeFragment : BaseWebViewFragment<GuaranteeViewModel>() {

    /**
     * Set only in onCreateView, so touching it before that point or from a view model callback
     * with no view throws.
     */
    private lateinit var ui: FragmentAdditionalServiceGuaranteeBinding

    // Looks for the component provider in the parent fragments, then the activity, then the application
    override val viewModel: GuaranteeViewModel by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Ends with provider either null or a provider; for example, parent A (not a provider)
        // with parent B (a provider) appends " B " and stops at B.
        while (provider != null && provider !is ScreenComponent.ScreenComponentProvider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${ScreenComponent.ScreenComponentProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Falls back only when no ancestor fragment is a provider; the activity is tried before
        // the application, and the log collected above goes into the exception.
        if (provider == null) {
            provider = if (activity is ScreenComponent.ScreenComponentProvider) {
                activity.cast()
            } else {
                if (application !is ScreenComponent.ScreenComponentProvider) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider " +
                            "${ScreenComponent.ScreenComponentProvider::class.simpleName} for $fragment, " +
                            "search log: \n $searchLog"
                    )
                }
                application.cast()
            }
        }
        ((provider as ComponentHolder) as ScreenComponent.ScreenComponentProvider)
            .screenComponent
            .router
    }

    override val screenName: String = "additional_service_guarantee"

    override fun onFirstCreate() {
        super.onFirstCreate()
        // This may be the first read of viewModel, so the provider lookup runs here and can throw.
        // The data is null until the state holds a loaded value.
        analytics.trackVirtualInterlineInsuranceShow(viewModel.state.value?.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ui = FragmentAdditionalServiceGuaranteeBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getContentData().observeInViewChanges(::updateGuaranteeContent)
        ui.actionButton.setOnClickListener(::onHelpClick)
        ui.toggleButton.setOnClickListener(::onRefreshClick)
        ui.tagLabel.setOnClickListener(::onTagLabelClick)
        // Price is updated only when data is present, so a null data keeps the last shown price
        // while the toggle and tag label still follow the state.
        viewModel.state.observeInViewChanges { state: AdditionalServicesViewState<GuaranteeData> ->
            setCheckedState(state.isSelected)
            state.data?.let { updatePrice(it.price) }
            ui.apply {
                tagLabel.isVisible = state.isSmartSplitAviaRailway
            }
        }
        viewModel.visibilityState.observeInViewChanges(::updateProgressAndErrorState)
        viewModel.getRouteEvents().observeInViewChanges(::handleEvent)
    }

    /**
     * Tracking comes before super so the selection is recorded while the screen is still open.
     */
    override fun closeScreen() {
        viewModel.trackSelection()
        super.closeScreen()
    }

    /**
     * The sheet is not shown from here; it opens only when the route events deliver
     * OpenTagLabelInfoBottomSheet to handleEvent.
     */
    private fun onTagLabelClick(view: View) {
        viewModel.onOpenTagLabelInfo()
    }

    /**
     * decorView is null if the view is already gone; the description is one format string filled
     * with a second string resource.
     */
    private fun showInfoDialog() {
        BottomSheetPopup.Builder(
            context = requireContext(),
            decorView = view?.rootView
        ).apply {
            setTimeDescription(getString(StringResourceIds.guaranteeInfoTitle))
            setDescription(
                getString(
                    StringResourceIds.guaranteeInfoDescription,
                    getString(StringResourceIds.guaranteeInfoDescriptionArg)
                )
            )
        }.build().show()
    }

    private fun setCheckedState(checked: Boolean) {
        ui.toggleButton.isChecked = checked
    }

    private fun onHelpClick(view: View) {
        openHelp()
    }

    private fun onRefreshClick(view: View) {
        refresh()
    }

    /**
     * The blocks are bound in a fixed order, each with its own icon, so the content must always
     * supply all three.
     */
    private fun updateGuaranteeContent(content: InformationGuarantee) = with(ui) {
        firstText.text = content.mainTitle
        titleText.text = content.mainDescription

        bindGuaranteeBlock(
            firstGuaranteeBlock,
            content.blockOne,
            DrawableRes.saveOnChangeIcon
        )

        bindGuaranteeBlock(
            secondGuaranteeBlock,
            content.blockTwo,
            DrawableRes.arriveInTimeIcon
        )

        bindGuaranteeBlock(
            thirdGuaranteeBlock,
            content.blockThree,
            DrawableRes.stayInPlusIcon,
        )
    }

    /**
     * Formatting the amount is left to the view model's currency tool, and the result is put into
     * the price format string.
     */
    private fun updatePrice(price: Price) {
        ui.thirdText.text = getString(
            StringResourceIds.guaranteePriceFormat,
            viewModel.getCurrencyTool().formatPrice(price)
        )
    }

    private fun updateProgressAndErrorState(visibilityState: AdditionalServicesDetailsVisibilityState) {
        ui.loaderView.isVisible = visibilityState.isProgressVisible
        ui.secondText.isVisible = visibilityState.isErrorVisible
    }

    /**
     * Blocks stay hidden until content arrives, because each one is made visible only here.
     */
    private fun bindGuaranteeBlock(
        block: ItemGuaranteeBlockBinding,
        info: InformationAdditionalBlock,
        drawableResId: Int,
    ) {
        block.description.text = info.title
        block.title.text = info.description
        block.icon.setImageResource(drawableResId)
        block.root.isVisible = true
    }

    /**
     * Any other event type is ignored here.
     */
    private fun handleEvent(event: GuaranteeViewModel.GuaranteeEvent) {
        if (event == GuaranteeViewModel.GuaranteeEvent.OpenTagLabelInfoBottomSheet) {
            showInfoDialog()
        }
    }

    /**
     * The toggle button ends up here. It reports the click to the view model and then closes
     * through closeScreen, so the selection is tracked as well.
     */
    private fun refresh() {
        viewModel.onBottomSheetClick()
        closeScreen()
    }

    private fun openHelp() {
        viewModel.trackWebViewAction(331)
    }

    companion object {
        fun newInstance() = AdditionalServiceGuaranteeFragment()
    }
}
