/*
 * Feeds the main screen's search history block and handles taps on it. On construction it
 * subscribes to search form actions, turning each SetQueryAction into a navigateToSearch signal,
 * and loads up to three history suggestions, formatting their dates into history and reformatting
 * them whenever the localization flow emits. A history tap reports analytics, runs the search and
 * opens the results dialog. observeSearchState must be called separately to publish the arrival
 * availability of the first trip into loading. Every subscription is passed to add.
 */
package ru.zenvinex.mainscreen.history

import push.api.PushMessageActions
import androidx.lifecycle.MutableLiveData
import app.hotel.link.CityAvailabilityChecker
import app.search.filters.DateFormatter
import app.search4.SearchRecordWithDates
import app.localization2.LocalizationFlowProvider
import app.navigation3.AppRouter
import app.search7.SearchInteractor
import app.search7.SearchSuggestionsProvider
import search.form.SearchFormAction
import search.form.SearchFormStore
import app.search.history.SearchHistoryRecord
import search.source.SearchSource
import app.ui2.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchHistoryViewModel(
    private val mainScreenAnalytics: PushMessageActions,
    private val searchFormStore: SearchFormStore,
    private val russiaOrBelarusCountryDistinguisher: CityAvailabilityChecker,
    getSearchHistory: SearchSuggestionsProvider,
    private val performSearch: SearchInteractor,
    private val tripSearchDateFormatter: DateFormatter,
    private val router: AppRouter,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider
) : BaseViewModel() {

    /**
     * Starts empty, so observers receive a list before the suggestions arrive.
     */
    val history = MutableLiveData<List<SearchRecordWithDates>>(emptyList())
    val navigateToSearch = MutableLiveData<Unit>()
    val loading = MutableLiveData<Boolean>()

    init {
        add(
            searchFormStore.actions
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    when (action) {
                        is SearchFormAction.SetQueryAction -> {
                            navigateToSearch.value = Unit
                        }
                        else -> {
                        }
                    }
                })

        // The map step publishes formatted items as soon as records arrive. After that, each
        // emission of the localization flow formats the same raw records again, so the date text
        // follows the current locale.
        add(
            getSearchHistory
                .getSuggestions(suggestionDisplayCount)
                .observeOn(AndroidSchedulers.mainThread())
                .map { history ->
                    mapAndUpdateHistoryItems(history)
                }
                // Emits the loaded history again on every localization change
                .switchMap { history ->
                    getLocalizationChangedStateUseCase
                        .invoke()
                        .map { history }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mapAndUpdateHistoryItems(it) }
        )
    }

    /**
     * Returns the input records unchanged so the stream keeps carrying raw records; the formatted
     * list reaches history only through updateHistoryState.
     */
    private fun mapAndUpdateHistoryItems(history: List<SearchHistoryRecord>): List<SearchHistoryRecord> {
        history
            .map { toHistoryItem(it) }
            .also { updateHistoryState(it) }
        return history
    }

    private fun toHistoryItem(record: SearchHistoryRecord): SearchRecordWithDates {
        val firstDate = record.searchQuery.trips.first().date
        // The second trip's date, if any, ends the range. With trips d1 and d2 the call becomes
        // formatDateRange(d1, d2, true); a one-way search passes null as the end.
        val lastDate = record.searchQuery.trips.getOrNull(1)?.date
        return SearchRecordWithDates(record, tripSearchDateFormatter.formatDateRange(firstDate, lastDate, true))
    }

    private fun updateHistoryState(list: List<SearchRecordWithDates>): List<SearchRecordWithDates> {
        history.value = list
        return list
    }

    fun resetNavigation() {
        // Set to null so a later observer gets null rather than replaying the previous Unit.
        navigateToSearch.value = null
    }


    fun onHistoryItemClick(item: SearchHistoryRecord) {
        mainScreenAnalytics.onPushSyncStarted()
        mainScreenAnalytics.onPushAction(null, item.searchQuery, SearchSource.HISTORY)
        // The analytics calls run before the search starts. The dialog opens on the main thread
        // once the search emits.
        add(performSearch.search(item.searchQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { router.openDialog("SEARCH_RESULTS") }
        )
    }

    fun observeSearchState() {
        // switchMapSingle drops a pending check when the form state changes, so loading always
        // reflects the latest query's first-trip arrival.
        add(searchFormStore.state
            .switchMapSingle { query ->
                val arrival = query.trips.first().arrival
                russiaOrBelarusCountryDistinguisher.observeCityAvailable(arrival)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loading.value = it }
        )
    }

    companion object {
        private const val suggestionDisplayCount = 3
    }
}
