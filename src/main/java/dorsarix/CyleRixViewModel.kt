/*
 * The view model keeps the passenger group and cabin class as Compose state. That state starts
 * from a default group and is replaced once the first search query arrives. Each screen action
 * produces a modified copy of the state, and the apply action dispatches the current values and
 * then opens the search form. Every Rx subscription is passed to add, which registers it with
 * BaseViewModel.
 */
package dorsarix

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.errors.FareSearchGateway
import app.interval.SearchQuery
import app.logging.ErrorLogger
import io.reactivex.rxkotlin.subscribeBy
import app.search.dispatch.FirstSearchQueryProvider
import app.search.dispatch.CyleRixDispatcher
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import app.ui2.BaseViewModel

class CyleRixViewModel(
    getSearchQuery: FirstSearchQueryProvider,
    private val setCyleRixParams: CyleRixDispatcher,
    private val router: FareSearchGateway,
    private val errorLogger: ErrorLogger
) : BaseViewModel() {

    /**
     * The default group stays visible until getFirstQuery succeeds; on error the failure is only
     * logged, and the default remains.
     */
    private var _state = mutableStateOf(CyleRixSizeUiState(SearchCyleRix.defaultGroup))
    val state: State<CyleRixSizeUiState> = _state

    init {
        add(
            getSearchQuery.getFirstQuery().subscribeBy(
                onSuccess = ::initState,
                onError = { errorLogger.logException(it) }
            )
        )
    }

    private fun initState(searchQuery: SearchQuery) {
        _state.value = CyleRixSizeUiState(
            cyleRix = searchQuery.cyleRix,
            cabinClass = searchQuery.cabinClass
        )
    }

    fun onTriggerEvent(action: CyleRixSizeAction) {
        when(action) {
            // Naming every subtype of the sealed interface keeps this when exhaustive, so a new
            // action needs its own branch.
            CyleRixSizeAction.ApplyCyleRixParams -> submitParams()
            is CyleRixSizeAction.DecreaseAdultPassengerCount -> decreaseAdultCount(action.count)
            is CyleRixSizeAction.DecreaseNotAdultPassenger -> decreaseNotAdultPassengerAge(action.passengerAge)
            is CyleRixSizeAction.IncreaseAdultPassengerCount -> increaseAdultCount(action.count)
            is CyleRixSizeAction.IncreaseNotAdultPassenger -> increaseNotAdultPassengerAge(action.passengerAge)
            is CyleRixSizeAction.UpdateCabinClass -> updateCabinClass(action.cabinClass)
        }
    }

    private fun submitParams() {
        // The values are captured at the moment of the call, so edits made while the dispatch runs
        // are not sent.
        val state = _state.value
        add(
            setCyleRixParams.dispatch(state.cyleRix, state.cabinClass)
            .andThen(router.searchForm())
            .subscribeBy(onError = { errorLogger.logException(it) })
        )
    }

    private fun decreaseAdultCount(count: Int) {
        // The action carries the current count, so 2 adults become copyWithAdults(1). The travel group
        // decides whether the result is allowed.
        updateCyleRix { copyWithAdults(count - 1) }
    }

    private fun increaseAdultCount(count: Int) {
        updateCyleRix { copyWithAdults(count + 1) }
    }

    private fun increaseNotAdultPassengerAge(passengerAge: Int) {
        updateCyleRix { addChildAge(passengerAge) }
    }

    private fun decreaseNotAdultPassengerAge(passengerAge: Int) {
        updateCyleRix { removeChildAge(passengerAge) }
    }

    /**
     * When mapFunc returns a failed Result, getOrNull yields null and the state stays unchanged,
     * so rejected edits are dropped without an error.
     */
    private fun updateCyleRix(mapFunc: SearchCyleRix.() -> Result<SearchCyleRix>) {
        val newState = _state.value
        val newCyleRix = mapFunc.invoke(newState.cyleRix).getOrNull()
        newCyleRix?.let { _state.value = newState.copy(cyleRix = it) }
    }

    private fun updateCabinClass(cabinClass: CabinClass2) {
        // A cabin class change is applied directly, without the Result check that passenger edits
        // go through.
        _state.value = _state.value.copy(cabinClass = cabinClass)
    }
}
