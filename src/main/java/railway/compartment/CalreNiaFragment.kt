/*
 * Shows a seat selection list for one railway segment and relays the user's choices to a view
 * model. The dagger component comes from the nearest dependencies provider, and its injection
 * fills the view model factory; the view model is then built for args.segmentId. After the view is
 * created, the toolbar, list and buttons are wired up, and two streams are observed: screen state
 * and one-shot events. Each state switches visibility between loader, list and error view, and
 * Ready also binds the items and the seat info panel. Events show toasts or dialogs whose
 * callbacks send actions back to the view model.
 */
package railway.compartment

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.delegates2.createDelegateManager
import app.ext2.showToast
import app.ext2.withArguments
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import di.CalreNiaComponent
import di.CalreNiaDependencies
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.railway.ui.databinding.RailwayFragmentCalreNiaBinding
import seat.action.ClearSeatClickedAction
import seat.action.SubmitSeatClickedAction
import app.calrenia.SeatScreenState as SeatInfoState
import app.selection4.*
import app.selectplace.PopupCommand as RailwaySeatSelectionUiSideEffect
import app.selectplace.SelectPlaceState
import core.result.Deferred as UiState
import androidx.recyclerview.widget.DividerItemDecoration
import text.asText

class CalreNiaFragment : BaseFragment(R.layout.railway_fragment_seat_picker) {

    /**
     * Read from the arguments bundle on every access rather than cached. It throws
     * RuntimeException when the fragment has no arguments. newInstance stores the value under the
     * same key.
     */
    private val args: SegmentArgs by ArgumentDelegate<SegmentArgs>(RAILWAY_SCREEN_ARG)

    // Walks up the parent fragments, then the activity and the application, to find the dependencies provider.
    private val daggerComponent: CalreNiaComponent by lazy {
        val fragment: Fragment = this@CalreNiaFragment
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor fragment that implements the provider interface, or when the
        // chain ends and provider becomes null. If the direct parent already implements it, the
        // loop body never runs.
        while (provider != null && provider !is CalreNiaDependencies.Provider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // The log still ends with the header's colon only when the loop appended no ancestor name.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${CalreNiaDependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // The activity and application are tried only when no ancestor fragment qualified, and the
        // activity wins over the application.
        if (provider == null) {
            provider = when {
                activity is CalreNiaDependencies.Provider -> activity.cast()
                application is CalreNiaDependencies.Provider -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${CalreNiaDependencies.Provider::class.simpleName}" +
                        " for $fragment, search log: \n $searchLog"
                )
            }
        }
        // The cast holds because provider is either a fragment that ended the loop as a Provider
        // or a value chosen by the when above.
        CalreNiaComponent.create((provider as CalreNiaDependencies.Provider).calreNiaDependencies())
    }

    @Inject
    lateinit var viewModelFactory: SeatSelectionViewModel.Factory

    /**
     * Creating the view model reads the lateinit viewModelFactory, so this must first be touched
     * after onPreCreate has run the injection. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: SeatSelectionViewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(SeatSelectionViewModel::class.java) { viewModelFactory.create(args.segmentId) },
            SeatSelectionViewModel::class.java
        )
    }
    private val ui by viewBinding(RailwayFragmentCalreNiaBinding::bind)
    /**
     * Every action raised by a list item goes straight to viewModel.dispatch. Being lazy, this
     * also reaches the view model only after injection.
     */
    private val itemsAdapter by lazy {
        createDelegateManager(viewModel.railwayResourcesMapper) { action -> viewModel.dispatch(action) }
    }

    companion object {

        /**
         * Shared key that ties newInstance's bundle entry to the args delegate.
         */
        private const val RAILWAY_SCREEN_ARG = "railwayScreenParams"

        fun newInstance(args: SegmentArgs): CalreNiaFragment {
            return CalreNiaFragment().withArguments(
                RAILWAY_SCREEN_ARG to args
            )
        }
    }

    /**
     * Fills viewModelFactory, which the viewModel property needs before its first access.
     */
    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    private fun showToast(@StringRes str: Int) {
        showToast(requireActivity(), getString(str), 0, false)
    }

    private fun handleUiSideEffect(effect: RailwaySeatSelectionUiSideEffect) {
        when (effect) {

            is RailwaySeatSelectionUiSideEffect.MessageResource -> showToast(effect.resId)

            is RailwaySeatSelectionUiSideEffect.PopupTypeCommand -> handleDialogEffect(effect.popupType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupItems()
        setupInfoListeners()
        observeViewModel()
    }

    private fun setupItems() {
        // The !! throws NullPointerException if the divider resource yields no drawable.
        val divider: Drawable = getDrawable(R.drawable.seat_picker_divider, null)!!
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(divider)

        ui.seatList.adapter = itemsAdapter
        ui.seatList.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Back navigation goes through the view model instead of closing the screen directly, so the
     * view model decides what closing means.
     */
    override fun dismiss() {
        viewModel.onBackPressed()
    }

    override fun canGoBack(): Boolean {
        return true
    }

    private fun setupToolbar() {
        setupToolbar(ui.toolbar, enableArrowUp = true)
    }

    private fun setupInfoListeners() {
        with(ui.seatInfo) {
            // The second button's label alternates between choose and clear in bindSeatInfo, but
            // it always dispatches SubmitSeatClickedAction.
            firstButton.setOnClickListener {
                viewModel.dispatch(ClearSeatClickedAction)
            }
            secondButton.setOnClickListener {
                viewModel.dispatch(SubmitSeatClickedAction)
            }
        }
    }

    private fun observeViewModel() {
        // Cancelled takes the same route as dismiss. States not listed fall into the empty else
        // branch and leave the views as they are.
        observeInViewChanges(viewModel.state) { uiState: UiState<SelectPlaceState> ->
            when (uiState) {
                UiState.Cancelled -> viewModel.onBackPressed()
                is UiState.Failed -> showError()
                is UiState.Ready -> showItems(uiState.data)
                // Pending and Empty both show only the loader, hiding the list and the error view.
                UiState.Pending, UiState.Empty -> showProgress()
                else -> {
                }
            }
        }
        // One-shot effects go to handleUiSideEffect, which maps them to toasts or dialogs.
        observeInViewChanges(viewModel.events, ::handleUiSideEffect)
    }

    private fun showProgress() {
        ui.seatList.isVisible = false
        ui.errorView.root.isVisible = false
        ui.loader.isVisible = true
    }

    /**
     * Unlike showError, this leaves the seat info panel's visibility to bindSeatInfo, which shows
     * or hides it depending on whether the state carries panel data.
     */
    private fun showItems(state: SelectPlaceState) {
        ui.seatList.isVisible = true
        ui.errorView.root.isVisible = false
        ui.loader.isVisible = false
        itemsAdapter.items = state.items
        bindSeatInfo(state.selectPlaceInformationViewState)
    }

    /**
     * The listeners are set again on each Failed state; setOnClickListener replaces the previous
     * one, so each button keeps a single handler.
     */
    private fun showError() {
        with(ui) {
            loader.isVisible = false
            seatList.isVisible = false
            seatInfo.root.isVisible = false
            with(errorView) {
                root.isVisible = true
                firstButton.setOnClickListener {
                    viewModel.onHelpClicked()
                }
                secondButton.setOnClickListener {
                    viewModel.onCloseClicked()
                }
            }
        }
    }

    /**
     * Each dialog gets a view model callback, so choices made inside it come back as actions.
     * NonRefundableDescription opens nothing.
     */
    private fun handleDialogEffect(dialog: SelectionState) {
        when (dialog) {
            is SelectionState.FareOptions -> showFareOptions(
                dialog,
                viewModel.currencyTool,
                viewModel.railwayResourcesMapper,
                viewModel::dispatchAction
            )
            is SelectionState.BaggageOptions -> showBaggageOptions(dialog.segmentId, dialog.items, viewModel::dispatchAction)
            is SelectionState.StateSelection -> showGenderSelection(dialog.state, viewModel::dispatchAction)
            // The picked passenger hosts the guest the sheet was opened for.
            is SelectionState.ZalnoTro -> showZalnoTro(dialog) { passengerIndex: PassengerIndex ->
                viewModel.onGuestPassengerAssigned(dialog.segmentId, passengerIndex.value, dialog.passengerIndex.value)
            }
            is SelectionState.NegotiationSelection -> showNegotiationInfo(dialog.negotiationType)
            SelectionState.NonRefundableDescription -> Unit
            is SelectionState.ExtraOptions -> showExtrasSelection(dialog.segmentId, dialog.items, viewModel::dispatchAction)
            is SelectionState.RailwaySelection -> showRailwaySelection(dialog, viewModel.railwayResourcesMapper, viewModel::dispatchAction)
            is SelectionState.UtilitiesSelection -> showUtilitiesSelection(dialog.utilities)
        }
    }

    private fun bindSeatInfo(seatInfo: SeatInfoState?) {
        with(ui.seatInfo) {
            // The early return hides the panel but leaves the previous texts in place, to be
            // overwritten on the next non-null bind.
            if (seatInfo == null) {
                root.isVisible = false
                return
            }
            root.isVisible = true

            firstText.text = seatInfo.placeInformation.asText(requireContext())
            secondText.text = seatInfo.passengerInformation.asText(requireContext())
            // The when covers both button states, so every state sets a label.
            secondButton.text = when (seatInfo.buttonState) {
                SeatInfoState.ButtonState.CHOOSE -> getString(R.string.seat_picker_choose)
                SeatInfoState.ButtonState.CLEAR -> getString(R.string.seat_picker_clear)
            }
        }
    }

    // Reads and writes a value in the fragment's arguments bundle under the given key.
    private class ArgumentDelegate<T>(private val key: String) : ReadWriteProperty<Any?, T> {

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // The unchecked cast to T does not verify the stored type. A mismatch surfaces as
            // ClassCastException where the value is used. Bundle.get is deprecated, hence the
            // suppression.
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(key) as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // Branch order matters. A null value matches String? first and is stored with
            // putString. A String is caught before the Serializable branch, and Int, Float and
            // Double go to their typed setters even though they are also Serializable.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                is String? -> arguments.putString(key, value)
                is Serializable? -> arguments.putSerializable(key, value)
                else -> {
                    // Any value outside the listed types must be Parcelable, or check throws
                    // IllegalStateException with the given message.
                    check(value is Parcelable?) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, value)
                }
            }
        }
    }
}
