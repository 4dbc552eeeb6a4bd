/*
 * Holds a CyleRixViewState in LiveData, starting from SearchCyleRix.defaultGroup in economy, and
 * replaces it once the first search query arrives. Counter callbacks go through updateCyleRix,
 * which keeps the old state whenever the transform's Result fails. submit dispatches the current
 * group and cabin class, and only then navigates back through the router.
 */
package cylerix

import app.traveller.rzdChildRange
import app.traveller.rzdInfantRange
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui2.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.errors.FareSearchGateway
import app.interval.SearchQuery
import travel.state.CyleRixViewState
import app.travel.core.CabinClass2 as CabinClass
import app.travel.core.SearchCyleRix
import app.search.dispatch.FirstSearchQueryProvider
import app.search.dispatch.CyleRixDispatcher

class CyleRixViewModel @Inject constructor(
    getSearchQuery: FirstSearchQueryProvider,
    private val setCyleRixParams: CyleRixDispatcher,
    private val router: FareSearchGateway,
) : BaseViewModel() {

    /**
     * Given an initial value so the non-null assertions in the methods below do not fail.
     */
    private val _state = MutableLiveData(CyleRixViewState(SearchCyleRix.defaultGroup, CabinClass.ECONOMY))
    val state: LiveData<CyleRixViewState> = _state

    init {
        // Loaded on the io scheduler but observed on the main thread, because init calls setValue.
        // Errors are ignored, so the default state stays.
        val disposable = getSearchQuery.getFirstQuery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::init) { }
        add(disposable)
    }

    /**
     * Replaces the whole state, including any edits the user made before the query arrived.
     */
    private fun init(query: SearchQuery) {
        _state.value = CyleRixViewState(
            cyleRix = query.cyleRix,
            cabinClass = query.cabinClass
        )
    }

    // Drops the ages in the child range and adds [children] children aged 7.
    private fun buildChildAges(children: Int): List<Int> {
        // childrenAges holds both children and infants. For example, with ages [0, 9], where 9
        // lies in rzdChildRange and 0 does not, children = 2 gives [0, 7, 7].
        val childrenAges = _state.value?.cyleRix?.childrenAges ?: return emptyList()
        val newChildAges = childrenAges
            .filterNot { rzdChildRange.contains(it) }
            .toMutableList()
        // Every child gets age 7, whatever ages were there before.
        newChildAges.addAll(List(children) { 7 })
        return newChildAges
    }

    // Drops the ages in the infant range and adds [infants] infants aged 0.
    private fun buildInfantAges(infants: Int): List<Int> {
        // Uses the same scheme for infants. With ages [0, 9], where only 0 lies in rzdInfantRange,
        // infants = 0 gives [9].
        val childrenAges = _state.value?.cyleRix?.childrenAges ?: return emptyList()
        val newChildAges = childrenAges
            .filterNot { rzdInfantRange.contains(it) }
            .toMutableList()
        newChildAges.addAll(List(infants) { 0 })
        return newChildAges
    }

    fun submit() {
        val currentState = state.value!!
        // router.back() runs only after the dispatch completes. Both outcomes are ignored.
        setCyleRixParams.dispatch(currentState.cyleRix, currentState.cabinClass)
            .andThen(router.back())
            .subscribe({ }, { })
    }

    fun setBusinessClass(business: Boolean) {
        val currentState = _state.value!!
        // Turning the switch off always sets ECONOMY, even if the query held some other
        // non-business class.
        _state.value = currentState.copy(
            cabinClass = if (business) CabinClass.BUSINESS else CabinClass.ECONOMY
        )
    }

    /**
     * This copy returns a Result, so a rejected count leaves the state unchanged and triggers no
     * re-render.
     */
    fun onAdultsChanged(adults: Int) = updateCyleRix {
        copy(adults = adults)
    }

    fun onChildrenChanged(children: Int) {
        // The ages are computed from the current state before the transform, and the counts follow
        // from the new ages list.
        val childAges = buildChildAges(children)
        updateCyleRix {
            copy(childrenAges = childAges)
        }
    }

    fun onInfantsChanged(infants: Int) {
        val infantAges = buildInfantAges(infants)
        updateCyleRix {
            copy(childrenAges = infantAges)
        }
    }

    private fun updateCyleRix(transform: SearchCyleRix.() -> Result<SearchCyleRix>) {
        val currentState = _state.value!!
        // A failed Result becomes null here, and the update is skipped.
        val cyleRix = currentState.cyleRix.transform().getOrNull()
        if (cyleRix != null) {
            _state.value = currentState.copy(cyleRix = cyleRix)
        }
    }

}
