/*
 * Exposes the search form's UI state to Compose and routes user actions to the presenter. At
 * construction it shows a default state, then copies each emission of the presenter's state stream
 * into that State on the main thread. Each action becomes one presenter call tagged
 * ScreenName.SERP where the call takes a screen name. The returned subscription is passed to add.
 */
package searchform

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.analytics.ScreenName
import app.tripsearch.SearchFormUiState
import app.tripsearch.TripSearchAction
import app.ui2.BaseViewModel
import search.form.presenter.SearchFormPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchFormViewModel(
    private val searchFormStateFacade: SearchFormPresenter
) : BaseViewModel() {

    /**
     * This default is shown until the state stream emits for the first time.
     */
    private val _state = mutableStateOf<SearchFormUiState>(searchFormStateFacade.buildDefaultTripState())
    val state: State<SearchFormUiState> = _state

    init {
        add(searchFormStateFacade.bindSearchFormState())
        // observeOn moves the writes to Compose state onto the main thread.
        add(searchFormStateFacade.observeSearchFormState().observeOn(AndroidSchedulers.mainThread()).subscribe { _state.value = it })
    }

    fun handleEvent(event: TripSearchAction) {
        // Because when is an expression here, every TripSearchAction must have a branch, so a new
        // action needs one added.
        val disposable = when (event) {
            is TripSearchAction.FromDirectionClick -> {
                // The boolean is true for the departure place and false for the arrival place.
                searchFormStateFacade.bindPlaceSelection(event.tripIndex.value, true, ScreenName.SERP)
            }
            is TripSearchAction.ThereDirectionClick -> {
                searchFormStateFacade.bindPlaceSelection(event.tripIndex.value, false, ScreenName.SERP)
            }
            // The presenter methods do not share the actions' names, so check this mapping before
            // renaming either side.
            TripSearchAction.SwitchDirectionsClick -> {
                searchFormStateFacade.bindSearchFormOnLoad(ScreenName.SERP)
            }
            TripSearchAction.SwitchCompositeClick -> {
                searchFormStateFacade.bindStateRendering()
            }
            // ThereDateClick and BackDateClick both go to bindTravelDates, differing only in
            // isSelectBackDate.
            TripSearchAction.ThereDateClick -> {
                loadWithBackDate()
            }
            TripSearchAction.BackDateClick -> {
                loadWithBackDate(true)
            }
            TripSearchAction.PassengersSelectClick -> {
                searchFormStateFacade.bindPerformSearch()
            }
            TripSearchAction.AddNewTripClick -> {
                searchFormStateFacade.bindAddTrip()
            }
            is TripSearchAction.RemoveTripClick -> {
                searchFormStateFacade.bindRemoveTrip(event.tripIndex.value)
            }
            is TripSearchAction.DateClick -> {
                searchFormStateFacade.bindSelectDate(event.tripIndex.value, ScreenName.SERP)
            }
            TripSearchAction.SearchClick -> {
                searchFormStateFacade.bindSearchSource(ScreenName.SERP)
            }
        }

        // Every branch's result goes through add, including the date branches routed via
        // loadWithBackDate.
        add(disposable)
    }

    /**
     * The default is false, so ThereDateClick selects the outbound date and only BackDateClick
     * passes true.
     */
    private fun loadWithBackDate(isSelectBackDate: Boolean = false) =
        searchFormStateFacade.bindTravelDates(isSelectBackDate, ScreenName.SERP)
}
