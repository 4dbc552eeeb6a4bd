/*
 * Loads up to three recent hotel searches and turns each into a display entry with a formatted
 * check-in to check-out range. The entries are published through historyItems. The history is
 * mapped again every time the localization stream emits, so the entries are rebuilt and their
 * dates formatted again. selectHistoryItem publishes a chosen search through selectedItem, with
 * its dates passed through normalizeRange first.
 */
package obmeren

import androidx.lifecycle.MutableLiveData
import app.core.DateUtils
import app.interval.DateInterval
import app.localization2.LocalizationFlowProvider
import app.search.filters.DateFormatter
import app.search.history2.SearchHistoryRepository
import app.ui2.BaseViewModel
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem
import search.history.ui.HotelSearchHistoryEntry
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchHistoryViewModel(
    searchHistoryRepo: SearchHistoryRepository,
    private val tripSearchDateFormatter: DateFormatter,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
) : BaseViewModel() {

    val historyItems = MutableLiveData<List<HotelSearchHistoryEntry>>(emptyList())
    val selectedItem = MutableLiveData<HotelsSearchHistoryItem?>()

    init {
        // History is mapped once on arrival, then once more on each localization emission;
        // switchMap drops the old localization subscription when newer history arrives.
        add(
            searchHistoryRepo.getRecentHistory(SEARCH_HISTORY_DISPLAY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .map { mapAndUpdateHistoryItems(it) }
                // Re-emit the same history on every localization change
                .switchMap { history ->
                    getLocalizationChangedStateUseCase.invoke().map { history } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mapAndUpdateHistoryItems(it) }
        )
    }

    private fun mapAndUpdateHistoryItems(
        history: List<HotelsSearchHistoryItem>
    ): List<HotelsSearchHistoryItem> {
        // The mapped entries are only published; the raw history is returned so the stream keeps
        // carrying it into switchMap.
        history.asSequence().map { toHistoryViewItem(it) }.toList()
            .also { publishHistoryItems(it) }
        return history
    }

    private fun toHistoryViewItem(it: HotelsSearchHistoryItem): HotelSearchHistoryEntry {
        return HotelSearchHistoryEntry(
            it, tripSearchDateFormatter.formatDateRange(
                DateInterval.factory.ofDates(it.dateCheckIn),
                DateInterval.factory.ofDates(it.dateCheckOut), true
            )
        )
    }

    private fun publishHistoryItems(list: List<HotelSearchHistoryEntry>) {
        // An empty history never replaces a list that was already published.
        if (list.isNotEmpty()) {
            historyItems.value = list
        }
    }

    fun clearSelectedItem() {
        selectedItem.value = null
    }

    fun selectHistoryItem(item: HotelsSearchHistoryItem) {
        // If normalizeRange gives no end date, nothing is selected. An unchanged range reuses the
        // same item; otherwise a copy with the normalized dates is published.
        DateUtils.normalizeRange(item.dateCheckIn, item.dateCheckOut)
            .also { (start, end) ->
                (end ?: return).also {
                    selectedItem.value =
                        item.takeIf { item.dateCheckIn == start && item.dateCheckOut == end }
                        ?: item.copy(
                            dateCheckIn = start,
                            dateCheckOut = end
                        )
                }
            }
    }

    companion object {
        /**
         * Passed to getRecentHistory as the number of searches to load.
         */
        private const val SEARCH_HISTORY_DISPLAY_COUNT = 3
    }
}
