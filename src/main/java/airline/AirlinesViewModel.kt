/*
 * Provides the airline list for the picker and records the airline chosen. On construction it
 * subscribes to the query stream, then loads an initial list from the passed map's codes when the
 * map has entries, otherwise from the favourite codes. The initial load and every search run on
 * the io scheduler, deliver on the main thread and go through setAirlines into airlinesLiveData.
 * lastCodes is set only when a map is loaded, so later searches stay limited to that map's codes.
 * Each subscription is passed to add.
 */
package airline

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.telmero.TelmeRoRepository
import app.ui2.BaseViewModel
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.core.main.model.AirlineInterface
import zenvelin.AirlineCodesSource
import zenvelin.AirlinesByCodesLookup
import zenvelin.ZenveLinService
import java.util.concurrent.TimeUnit

class AirlinesViewModel(
    private val getFavoriteAirlinesUseCase: AirlineCodesSource,
    private val getAirlinesByCodesUseCase: AirlinesByCodesLookup,
    private val getAirlinesByQueryWithCodesUseCase: ZenveLinService,
    private val router: TelmeRoRepository,
    searchAirlinesMap: HashMap<String, AirlineJson>?
) : BaseViewModel() {
    /**
     * Null until loadSearchAirlines runs; while null, searches use the favourite codes.
     */
    private var lastCodes: List<String>? = null

    val airlinesLiveData = MutableLiveData<List<AirlineInterface>>()
    /**
     * Queries sent before the subscription in observeQueries would not be lost, as the subject
     * keeps the latest one.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * observeQueries runs first so the query stream is live before any initial load finishes.
     */
    init {
        observeQueries()

        if (searchAirlinesMap.isNullOrEmpty()) {
            loadFavoriteAirlines()
        } else {
            loadSearchAirlines(searchAirlinesMap)
        }
    }

    private fun loadFavoriteAirlines() {
        // An empty list counts like null here and falls back to favourites.
        val codes = lastCodes.takeIf { !it.isNullOrEmpty() } ?: getFavoriteAirlinesUseCase.invoke()
        add(
            getAirlinesByCodesUseCase.invoke(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setAirlines)
        )
    }

    /**
     * Queries arriving within 300 ms of each other collapse to the last one. switchMap drops earlier
     * searches, so only the latest query's results arrive. An empty lastCodes list is searched as
     * is, and favourites are used only when it is null.
     */
    private fun observeQueries() {
        add(
            querySubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap { query ->
                    val codes = lastCodes ?: getFavoriteAirlinesUseCase.invoke()
                    getAirlinesByQueryWithCodesUseCase.search(query, codes).toObservable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setAirlines)
        )
    }

    private fun setAirlines(airlines: List<AirlineInterface>) {
        // The key is a Boolean, and false sorts before true, so code "SU" moves to the front; the
        // sort is stable, so [A, SU, B] becomes [SU, A, B].
        airlinesLiveData.value = airlines.sortedWith { airline1, airline2 -> (airline1.code != "SU").compareTo(airline2.code != "SU") }
    }

    private fun loadSearchAirlines(searchAirlinesMap: HashMap<String, AirlineJson>?) {
        // Codes follow the HashMap's iteration order, and setAirlines changes that only for "SU".
        val codes = searchAirlinesMap?.keys?.toList() ?: getFavoriteAirlinesUseCase.invoke()
        lastCodes = codes
        add(
            getAirlinesByCodesUseCase.invoke(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setAirlines)
        )
    }

    fun selectAirline(resultCode: Int?, airlineCode: String) {
        // A null request id means there is nothing to report, so the choice is dropped.
        resultCode ?: return
        // The returned stream is subscribed with no callbacks, and add keeps its Disposable.
        add(router.removeAirline(resultCode, airlineCode).subscribe())
    }

    fun onQueryChanged(query: String) = querySubject.onNext(query)

    interface ViewModelFactory {
        fun create(searchAirlinesMap: HashMap<String, AirlineJson>?): AirlinesViewModel
    }
}
