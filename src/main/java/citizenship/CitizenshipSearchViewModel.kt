/*
 * Searches the countries a user can pick as citizenship and exposes them as a list of rows.
 * Queries pass through a subject and are debounced, then looked up, and the results are recombined
 * each time the localization state emits. Priority countries are placed first, and the rest are
 * sorted by name under letter headers before being posted to LiveData on the main thread.
 */
package citizenship

import androidx.lifecycle.MutableLiveData
import app.core.DelegateItem
import app.localization2.LocalizationFlowProvider
import app.params.ListProvider
import app.suggest.BookingCountriesSource
import app.ui2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.schedulers.Schedulers

class CitizenshipSearchViewModel(
    token: String?,
    private val findCitizenshipUseCase: BookingCountriesSource,
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val getPriorityCitizenshipsUseCase: ListProvider,
    private val router: CountryClickListener,
) : BaseViewModel() {

    private val items = MutableLiveData(listOf<DelegateItem<*>>())
    private val querySubject = BehaviorSubject.create<String>()
    private val bookingToken: BookingToken? = token?.let(::BookingToken)

    init {
        subscribeToSearch()
        setQuery("")
    }

    /**
     * A header is added before the first country and each time the first character changes, so
     * [Armenia, Austria, Brazil] becomes [A, Armenia, Austria, B, Brazil].
     */
    private fun insertLetterHeaders(countries: List<Country>) = mutableListOf<DelegateItem<*>>().apply {
        countries.forEachIndexed { index, country ->
            val previous = if (index > 0) countries[index - 1] else null
            if (previous == null || country.name[0] != previous.name[0]) {
                add(Letter(country.name[0].toString()))
            }
            add(country)
        }
    }

    private fun subscribeToSearch() {
        querySubject
            .debounce { query ->
                if (query.isEmpty()) Observable.empty<Long>() else Observable.timer(300L, TimeUnit.MILLISECONDS)
            }
            .switchMap { findCitizenshipUseCase(it, bookingToken).toObservable().onErrorResumeNext(Observable.empty()) }
            .let { Observables.combineLatest(it, getLocalizationChangedStateUseCase()) }
            .observeOn(Schedulers.computation())
            .map { (countries, _) ->
                // Priority countries go first, the rest are sorted by name and grouped under letter headers
                val priorityItems = mutableListOf<DelegateItem<*>>()
                // Each priority code moves its first match out of the list, in priority order.
                // With countries [France, Armenia] and priority "FR", the result is [France, A,
                // Armenia].
                val resultList = countries.toMutableList()
                getPriorityCitizenshipsUseCase.invoke().forEach { priority ->
                    resultList.indexOfFirst { it.countryISOAlpha2 == priority }
                        .takeIf { it != -1 }
                        ?.also { priorityItems.add(resultList.removeAt(it)) }
                }
                // The Letter rows sit beside Country rows in one list of DelegateItem.
                priorityItems + insertLetterHeaders(resultList.sortedBy { it.name })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(items::setValue)
            .let(::add)
    }

    fun getItems() =
        items

    fun selectCountry(requestId: Any, country: Country) =
        router.onCountryClick(requestId, country)

    fun setQuery(query: String) =
        querySubject.onNext(query)

    interface Factory {
        fun create(bookingToken: String?): CitizenshipSearchViewModel
    }
}
