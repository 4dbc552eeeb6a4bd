/*
 * Mirrors the interactor's adult, child and room values, and the combined HotelsSearchOptions,
 * into LiveData. Each change is written to the interactor first, then republished together with
 * the refreshed options that the header reads. On confirm, the options go to the router as the
 * result for requestId and the screen goes back. On clearing, the router is asked to handle that
 * request with null.
 */
package app.passengers.ui

import androidx.lifecycle.MutableLiveData
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import hotelsearch.HotelsSearchOptions
import ru.zenvinex.core.main.model.RangedValue

class PersonsAndRoomsViewModel(
    private val interactor: PersonsAndRoomsInteractor,
    private val router: AppRouter,
    private val requestId: Int?,
    searchOptions: HotelsSearchOptions?,
) : BaseViewModel() {

    /**
     * Only the two per-screen values are passed here, so the interactor and router must come from
     * the implementation.
     */
    interface ViewModelFactory {

        fun create(requestId: Int?, searchOptions: HotelsSearchOptions?): PersonsAndRoomsViewModel
    }

    val adultsLiveData = MutableLiveData<RangedValue<Int>>()

    val childrenLiveData = MutableLiveData<RangedValue<Int>>()

    val roomsLiveData = MutableLiveData<RangedValue<Int>>()

    val searchOptionsLiveData = MutableLiveData<HotelsSearchOptions>()

    init {
        // The first published values already reflect any passed options; without options, the
        // interactor's current values are shown.
        searchOptions?.let(interactor::applyOptions)
        adultsLiveData.value = interactor.getAdults()
        childrenLiveData.value = interactor.getChildren()
        roomsLiveData.value = interactor.getRooms()
        searchOptionsLiveData.value = interactor.getSearchOptions()
    }

    fun onAdultsChanged(count: Int?) {
        // Publishes what setAdults stored rather than the raw input, then refreshes the combined
        // options.
        adultsLiveData.value = interactor.setAdults(count)
        searchOptionsLiveData.value = interactor.getSearchOptions()
    }

    fun onChildrenChanged(count: Int?) {
        childrenLiveData.value = interactor.setChildren(count)
        searchOptionsLiveData.value = interactor.getSearchOptions()
    }

    fun onRoomsChanged(count: Int?) {
        roomsLiveData.value = interactor.setRooms(count)
        searchOptionsLiveData.value = interactor.getSearchOptions()
    }

    fun onConfirm() {
        // A result is sent, and the screen closed, only when the screen was opened with a request id.
        requestId?.toInt()?.let { requestId ->
            router.setResult(requestId, interactor.getSearchOptions())
            router.goBack()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This runs on every clearing, including after onConfirm has already set a result for the
        // same id.
        requestId?.toInt()?.let { requestId ->
            router.handleResult(requestId, null)
        }
    }
}
