/*
 * A bottom sheet that shows seat-selection details for a booking step, binding a
 * SeatSelectionViewModel's state to a list, buttons, a price subtitle and a progress indicator,
 * and passing clicks and list actions back to it. onPreCreate resolves a dependency component by
 * walking up parent fragments, then the activity, then the application, and attaches this fragment
 * so the injected provider can build the view model. onViewCreated then sets up the list, starts
 * observing and wires clicks, while onResume asks the view model to recompute the total price.
 * Close events dismiss this sheet and also the hosting seat-selection fragment when it is the
 * parent.
 */
package seatselection.fragment

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ext2.addSpacingDecoration
import app.ext2.setClickAction
import app.ext2.setVisible
import app.booking.seats.SeatSelectionViewModel
import app.booking.seats.SeatSelectionViewModel.NavigationEvent
import app.format.PriceFormatter
import app.res2.SeatStrings
import app.screen.factory.Dependencies
import app.screen.factory.ScreenFactory
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bottomsheet.popup.BottomSheetPopup
import app.seatselection2.SeatSelectionFragment as SeatSelectionHostFragment
import javax.inject.Provider
import javax.inject.Inject
import cyrovia.seatselection.adapter.ActionAdapter
import ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.recycler.AdapterItemAction
import cyrovia.seatselection.adapter.NoAction
import cyrovia.seatselection.adapter.TargetAction
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaFragmentStepTwoSeatSelectionDetailsBinding
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.cast
import text.asResourceText
import java.util.Locale

class SeatSelectionFragment : BaseBottomSheetFragment() {

    /**
     * Read only inside the view model factory, so it must be injected through component.attach
     * before viewModel is first touched, or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelProvider: Provider<SeatSelectionViewModel>

    @Inject
    lateinit var currencyTool: PriceFormatter

    /**
     * Assigned in onCreateView; every observer and click helper reads it, so they may only run
     * after the view is inflated.
     */
    private lateinit var ui: CyroviaFragmentStepTwoSeatSelectionDetailsBinding
    /**
     * Built on first access through ViewModelHelper with a factory that pulls an instance from the
     * injected provider; lazy caches it for this fragment.
     */
    private val viewModel: SeatSelectionViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(SeatSelectionViewModel::class.java) { viewModelProvider.get() },
            SeatSelectionViewModel::class.java,
        )
    }

    /**
     * The search log only feeds the exception message; for parent A whose parent B is a provider,
     * the loop appends " B " and stops at B.
     */
    private val component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the parent fragments until one provides the dependencies
        while (parent != null && parent !is Dependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // Adds the suffix when nothing followed the colon, meaning the loop appended no ancestor
        // name.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${Dependencies.Provider::class.simpleName} not found")
        }
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append("\n").append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}",
        )
        // Fall back to the activity, then the application
        val provider: Any = parent ?: when {
            // Reached only when no ancestor fragment is a provider; the activity is checked before
            // the application.
            activity is Dependencies.Provider -> activity.cast<Dependencies.Provider>()
            application is Dependencies.Provider -> application.cast<Dependencies.Provider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${Dependencies.Provider::class.simpleName} for $fragment, search log: \n $searchLog",
            )
        }
        // Here provider is always a Dependencies.Provider, because a non-null parent leaves the
        // loop only when it is one and the fallback otherwise throws.
        ScreenFactory.create((provider as Dependencies.Provider).screenDependencies)
    }

    private val seatAdapter by lazy {
        ActionAdapter(
            actionDispatcher = { dispatchAction(it) },
        )
    }

    /**
     * NoAction from the adapter requests checkout; a TargetAction forwards its target and its
     * free-seat flag.
     */
    private fun dispatchAction(action: AdapterItemAction) {
        when (action) {
            NoAction -> viewModel.onCheckoutRequested()
            is TargetAction -> viewModel.selectTarget(action.target, action.isRequiredFreeSeats)
        }
    }

    private fun setupRecyclerView() {
        ui.recyclerView.run {
            // With no item animator, rows replaced by setItems update without change animations.
            itemAnimator = null
            addSpacingDecoration(requireContext())
            adapter = seatAdapter
        }
    }

    private fun handleNavigation(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.OpenTagLabelBottomSheet -> showErrorDialog()
        }
    }

    private fun observeViewModel() {
        viewModel.proceedState.observeInViewChanges { (isEnabled, text) ->
            ui.btnSave.isEnabled = isEnabled
            ui.titleText.text = text.asResourceText(resources)
        }
        viewModel.detailsViewStates.observeInViewChanges { viewStates ->
            seatAdapter.setItems(viewStates)
        }
        viewModel.noFreeSegments.observeInViewChanges { isVisible ->
            ui.btnContinueWithoutSeatSelection.isVisible = isVisible
            ui.spaceAdditional.isVisible = isVisible
        }
        viewModel.isLoading.observeInView(ui.selectionProgress::setVisible)
        // A null price shows the no-price string, lowercased with the default locale, inside the
        // total-price text; otherwise the formatter's output is used.
        viewModel.totalPrice.observeInViewChanges { price: Price? ->
            ui.subtitleText.text = getString(
                SeatStrings.totalPriceText,
                when {
                    price == null -> getString(
                        SeatStrings.noPriceText,
                    ).lowercase(Locale.getDefault())
                    else -> currencyTool.formatPrice(price)
                },
            )
        }
        viewModel.isEnabled.observeInView(ui.serviceHeader.tagLabel::setVisible)
        viewModel.navigationEvents.observeInView { handleNavigation(it) }
        // Dismisses this sheet first, then the parent only if it is the seat-selection host.
        viewModel.closeEvents.observeInView {
            dismiss()
            (parentFragment as? SeatSelectionHostFragment)?.dismiss()
        }
        // With a list top of 100, a bottom of 900 and a ratio of 0.25, scrollY is 100 + 800 × 0.25
        // = 300; toInt drops any fraction.
        viewModel.freeSeatsRatio.observeInView { freeSeatsRatio ->
            // Scroll to the point of the list given by the ratio
            val scrollY = ui.recyclerView.top + (
                (ui.recyclerView.bottom - ui.recyclerView.top) * freeSeatsRatio
                ).toInt()
            ui.scrollView.smoothScrollTo(0, scrollY)
        }
    }

    /**
     * The title goes through setTimeDescription, and the message is formatted with a second string
     * resource as its argument.
     */
    private fun showErrorDialog() {
        BottomSheetPopup.Builder(
            context = requireContext(),
            decorView = view?.rootView,
        ).run {
            setTimeDescription(
                value = getString(
                    SeatStrings.dialogTitle,
                ),
            )
            setDescription(
                value = getString(
                    SeatStrings.dialogMessage,
                    getString(
                        SeatStrings.dialogMessageArgument,
                    ),
                ),
            )
        }.build().show()
    }

    /**
     * Each button only notifies the view model; resulting UI changes arrive through the observers
     * above.
     */
    private fun setupClickListeners() {
        ui.btnSave.setClickAction {
            viewModel.startSeatSelection()
        }
        ui.btnContinueWithoutSeatSelection.setClickAction {
            viewModel.onSeatSelectionCheck()
        }
        ui.serviceHeader.tagLabel.setClickAction {
            viewModel.openTagLabelSheet()
        }
    }

    override fun onFirstCreate() {
        super.onFirstCreate()
        viewModel.logSeatSelectionEvent()
    }

    override fun onPreCreate() {
        // Injects viewModelProvider and currencyTool; the first access to component runs the
        // parent search and may throw if no provider is found.
        component.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = CyroviaFragmentStepTwoSeatSelectionDetailsBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so totalPrice is recomputed each time the sheet returns to the
        // foreground.
        viewModel.calculateTotalPrice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observers start, so the first detailsViewStates value
        // lands in a list that is already bound.
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }
}
