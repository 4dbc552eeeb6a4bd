/*
 * Shows an online-registration add-on screen on top of a web-view base fragment, with a Compose
 * card for picking cabin and seat values from string arrays and buttons that drive the presenter.
 * The presenter comes from a component found lazily by walking up parent fragments, then the
 * activity, then the application. onViewCreated wires the binding that onCreateView inflated: the
 * Compose content reads the presenter's two index LiveData, and observers map state, toggle,
 * web-visibility and tag-label events onto views. Pickers write chosen indices back through the
 * presenter, and closeScreen records submit analytics before closing.
 */
package additionalservice.onlinereg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.designsystem.KpbTheme
import app.guarantee.BaseWebViewFragment
import app.meal.OnlineRegData
import app.meal.OnlineRegPresenter
import app.resources.ArrayResourceIds
import app.resources.StringResourceIds
import app.ui.card.SelectionCard
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.app.databinding.FragmentOnlineRegBinding
import ru.zenvinex.core.main.utils.cast

class AdditionalServiceOnlineRegFragment :
    BaseWebViewFragment<OnlineRegPresenter>(302) {
    /**
     * Resolved once, on the first read of viewModel. The fragment itself is never checked: the
     * search starts at its direct parent, and the log built along the way is used only in the
     * exception message.
     */
    private val parentProvider: OnlineRegComponent by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the fragment hierarchy until a component provider is found
        while (provider != null && provider !is OnlineRegComponent.ComponentProvider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // The log still ends with the colon when the loop appended no ancestor name.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${OnlineRegComponent.ComponentProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application " +
                "${if (application != null) application::class.simpleName else "app class not found"}",
        )
        // After the loop, provider is either null or a ComponentProvider. Only the null case falls
        // back to the activity, then the application. If neither implements the interface,
        // IllegalStateException is thrown, and it surfaces on the first viewModel access.
        if (provider == null) {
            provider =
                when {
                    activity is OnlineRegComponent.ComponentProvider -> activity.cast<OnlineRegComponent.ComponentProvider>()
                    application is OnlineRegComponent.ComponentProvider -> application.cast<OnlineRegComponent.ComponentProvider>()
                    else -> throw IllegalStateException(
                        "Can not find suitable dagger provider ${OnlineRegComponent.ComponentProvider::class.simpleName} " +
                            "for $fragment, search log: \n $searchLog",
                    )
                }
        }
        provider.component
    }

    /**
     * Delegates to parentProvider, so reading the presenter before the fragment is attached fails
     * the lookup, since parent, activity and application are all absent.
     */
    override val viewModel: OnlineRegPresenter by lazy {
        parentProvider.footerModel
    }

    override val screenName: String = "additional_service_online_reg"

    private lateinit var ui: FragmentOnlineRegBinding

    override fun onFirstCreate() {
        super.onFirstCreate()

        with(analytics) {
            // State may still be empty at first creation, in which case null data is passed to the
            // show event.
            trackOnlineRegShow(viewModel.state.value?.data)
        }
    }

    override fun closeScreen() {
        // A missing state counts as not selected, so the submit event gets false rather than null.
        val isOnlineRegSelected = viewModel.state.value?.isSelected == true
        with(analytics) {
            trackOnlineRegSubmit(
                isSelected = isOnlineRegSelected,
                data = viewModel.state.value?.data,
            )
        }
        super.closeScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding goes into a lateinit field, so any access to ui before this runs throws.
        ui = FragmentOnlineRegBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initComposeCabinSeatInputs()
        bindClickListeners()
        observeViewModel()
    }

    private fun initComposeCabinSeatInputs() {
        // Both arrays drop their first entry, so presenter index 0 maps to array entry 1. For
        // example, with a cabin array of [A, B, C], a positionIndex of 1 shows C. An index beyond
        // the shortened list throws when the card is composed.
        val cabins = resources.getStringArray(ArrayResourceIds.cabinOptions).drop(1)
        val seats = resources.getStringArray(ArrayResourceIds.seatOptions).drop(1)

        ui.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so a recreated fragment
            // view starts a fresh composition against the new binding.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Nothing is drawn until both index LiveData hold values, and each later change
                // recomposes the card with the new labels.
                val selectedCabinIndex = viewModel.positionIndex.observeAsState().value ?: return@setContent
                val selectedSeatIndex = viewModel.sideIndex.observeAsState().value ?: return@setContent

                KpbTheme {
                    SelectionCard(
                        cabinValue = cabins[selectedCabinIndex],
                        seatValue = seats[selectedSeatIndex],
                        onCabinClick = { openCabinPicker() },
                        onSeatClick = { openCalreNia() },
                    )
                }
            }
        }
    }

    private fun bindClickListeners() {
        ui.firstButton.setOnClickListener { viewModel.trackWebViewAction(agreementType) }
        ui.secondButton.setOnClickListener { viewModel.skipSelection() }
        // closeScreen is handed to the presenter, so closing after add or save goes through the
        // same submit tracking as cancel.
        ui.thirdButton.setOnClickListener { viewModel.confirmSeat(::closeScreen) }
        ui.toggleButton.setOnClickListener { viewModel.skipSelectionAndComplete(::closeScreen) }
        ui.fourthButton.setOnClickListener { closeScreen() }
        ui.tagLabel.setOnClickListener { viewModel.openTagLabelBottomSheet() }
    }

    private fun observeViewModel() =
        with(ui) {
            viewModel.state.observeInViewChanges { state ->
                secondButton.isVisible = state.isSelected
                thirdButton.isGone = state.isSelected
                toggleButton.isVisible = state.isSelected
                fourthButton.isVisible = state.isSelected
                tagLabel.isVisible = state.isSmartSplitAviaRailway

                state.data?.let { onlineRegData ->
                    val headerTextRes =
                        if (state.isSelected) {
                            StringResourceIds.onlineRegHeaderSelected
                        } else {
                            StringResourceIds.onlineRegHeaderNotSelected
                        }
                    ui.headerText.text = getString(headerTextRes, viewModel.currencyTool.formatPrice(onlineRegData.price))

                    // The information card appears only for an unselected state with at least one
                    // airline, yet updateSubtitle still runs while the card is hidden.
                    informationCard.isGone = onlineRegData.airlines.isEmpty() || state.isSelected == true
                    updateSubtitle(onlineRegData)
                }

                scrollView.run {
                    // Bottom padding is reset to contentLayout's current height on every state
                    // emission.
                    setPadding(0, 0, 0, contentLayout.height)
                }
            }
            // Enabled and checked are always opposite: an emission of true gives an enabled,
            // unchecked toggle, and false gives a disabled, checked one.
            viewModel.selectionChanged.observeInViewChanges { isEnabled ->
                toggleButton.isEnabled = isEnabled
                toggleButton.isChecked = !isEnabled
            }
            viewModel.visibilityState.observeInViewChanges { webState ->
                loaderView.isGone = webState.isProgressVisible.not()
                webView.isVisible = webState.isContentVisible
            }
            viewModel.tagLabelEvent.observeInViewChanges { handleEvent(it) }
        }

    private fun handleEvent(event: OnlineRegPresenter.TagLabelAction) {
        when (event) {
            // The only tag-label action opens the informational popup built in showErrorDialog.
            OnlineRegPresenter.TagLabelAction.OpenTagLabelBottomSheet -> {
                showErrorDialog()
            }
        }
    }

    private fun updateSubtitle(onlineRegData: OnlineRegData) {
        // Exactly one airline selects the single-airline string, and any other count, zero
        // included, selects the plural one. Both get the names joined with the default separator,
        // so [X, Y] becomes "X, Y".
        val subtitle = when {
            onlineRegData.airlines.size == 1 ->
                context?.getString(
                    StringResourceIds.onlineRegSubtitleSingleAirline,
                    onlineRegData.airlines.joinToString(),
                )
            else -> context?.getString(
                StringResourceIds.onlineRegSubtitleAirlines,
                onlineRegData.airlines.joinToString(),
            )
        }

        ui.informationCard.subtitle = subtitle.toString()
    }

    private fun showErrorDialog() {
        // Only a title and a description are set, with no content provider, unlike the picker
        // popups.
        val builder = BottomSheetPopup.Builder(context = requireContext(), decorView = view?.rootView)
        builder.setTimeDescription(getString(StringResourceIds.tagLabelDialogTitle))
        builder.setDescription(
            getString(
                StringResourceIds.tagLabelDialogDescription,
                getString(StringResourceIds.tagLabelDialogDescriptionArg),
            ),
        )
        builder.build().show()
    }

    private fun openCabinPicker() {
        val activity = activity ?: return
        // Does nothing while the index LiveData is still empty, which matches the card not yet
        // being composed.
        val cabinIndex = viewModel.positionIndex.value ?: return
        val cabins = resources.getStringArray(ArrayResourceIds.cabinOptions).drop(1)
        showOptionsDialog(
            activity = activity,
            titleRes = StringResourceIds.cabinPickerTitle,
            items = cabins,
            selectedIndex = cabinIndex,
            onSelect = viewModel::setPositionIndex,
        )
    }

    /**
     * Follows the same flow as openCabinPicker, but reads sideIndex and writes back through
     * setSideIndex.
     */
    private fun openCalreNia() {
        val activity = activity ?: return
        val seatIndex = viewModel.sideIndex.value ?: return
        val seats = resources.getStringArray(ArrayResourceIds.seatOptions).drop(1)
        showOptionsDialog(
            activity = activity,
            titleRes = StringResourceIds.calreNiaTitle,
            items = seats,
            selectedIndex = seatIndex,
            onSelect = viewModel::setSideIndex,
        )
    }

    /**
     * Shared by both pickers. activity is used only to resolve the title, while the popup is built
     * from requireContext, so this must run while the fragment is attached.
     */
    private fun showOptionsDialog(
        activity: Activity,
        @StringRes titleRes: Int,
        items: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
    ) {
        val builder = BottomSheetPopup.Builder(context = requireContext(), decorView = view?.rootView)
        builder.setTimeDescription(activity.getString(titleRes))
        builder.setContentProvider(
            ItemPickerSheet(
                items = items,
                itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<String> {
                    override fun getTitle(item: String): String = item
                },
                onItemSelect = { selectedItem -> onSelect(items.indexOf(selectedItem)) },
                selectedItem = items.getOrNull(selectedIndex),
            ),
        )
        builder.build().show()
    }

    companion object {
        /**
         * Takes no arguments: all screen data arrives through the presenter resolved from the
         * component.
         */
        fun newInstance() = AdditionalServiceOnlineRegFragment()
    }
}
