/*
 * Drives a screen that creates, edits or deletes one card number tied to an airline for a
 * passenger. Construction marks create mode when oldTelmeRo is null, picks an initial airline and
 * computes the save flag. Airline lookups run on the io scheduler and write selectedAirline on the
 * main thread, while onPanChanged updates the number, and both feed updateSaveState. saveTelmeRo
 * and deleteTelmeRo wrap the current airline and number in a TelmeRoActionState and hand it to
 * router.saveState under requestId.
 */
package booking.telmero

import airline3.Airline
import zenvelin.AirlineLookup
import androidx.lifecycle.MutableLiveData
import app.telmero.TelmeRoAction
import app.telmero.TelmeRoActionState
import app.telmero.TelmeRoRepository
import app.ui2.BaseViewModel
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TelmeRoEditViewModel(private val getAirlineByCodeUseCase: AirlineLookup,
                            private val router: TelmeRoRepository,
                            private val availableAirlines : HashMap<String, AirlineJson>?,
                            private val requestId : Any,
                            private val indexOfPassenger : Int,
                            private val oldTelmeRo : TelmeRoFull?,
                            private val changingTelmeRoIndex : Int?)
    : BaseViewModel() {

    private val panLiveData = MutableLiveData<String>()
    private val isLoading = MutableLiveData<Boolean>()
    private val selectedAirline = MutableLiveData<Airline>()
    private val isSaveEnabled = MutableLiveData<Boolean>()
    private val isNewCard = MutableLiveData<Boolean>()
    private val isDeleteEnabled = MutableLiveData<Boolean>()

    init {
        isNewCard.value = oldTelmeRo == null
        initState()
        // initState only starts lookups whose results arrive on a later main-thread pass, so
        // selectedAirline is still null here and save starts disabled.
        updateSaveState()
    }

    private fun changeAirline(code : String?) {
        add(getAirlineByCodeUseCase(code.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { airline ->
                    selectedAirline.value = airline
                    // Only this lookup path recomputes save; the lookup in loadEditedAirline just
                    // sets the airline.
                    updateSaveState()
                } )
    }

    private fun initState() {
        // With exactly one available airline, that airline is selected directly, the number is
        // prefilled, loading is false and delete is disabled. A null map or several entries leave
        // isLoading true, and isDeleteEnabled is not set on that path.
        if (availableAirlines != null && availableAirlines.size == 1) {
            changeAirline(availableAirlines.keys.elementAt(0))
            panLiveData.value = oldTelmeRo?.pan ?: ""
            isLoading.value = false
            isDeleteEnabled.value = false
        } else {
            loadFirstAirline()
            loadEditedAirline()
            isLoading.value = true
        }
    }

    private fun loadEditedAirline() {
        oldTelmeRo ?: return
        panLiveData.value = oldTelmeRo.pan
        add(getAirlineByCodeUseCase(oldTelmeRo.airlineCode.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { airline -> selectedAirline.value = airline } )
    }

    // Сохранение доступно, когда выбрана авиакомпания, номер карты не пуст и карта отличается от исходной
    private fun updateSaveState() {
        val isValidAirline = selectedAirline.value != null
        val tempPan = panLiveData.value
        val isPanValid = !tempPan.isNullOrBlank()
        // For a new card, oldTelmeRo is null, so any non-blank number differs from it and save
        // depends only on airline and number. When editing a card with airline "SU" and number
        // "123", save stays off until either value changes.
        isSaveEnabled.value = isValidAirline && isPanValid && (oldTelmeRo?.airlineCode != selectedAirline.value?.code || oldTelmeRo?.pan != tempPan)
    }

    private fun loadFirstAirline() {
        if (oldTelmeRo == null) {
            // first() throws on an empty key set, and a null map passes a null code, which
            // changeAirline looks up as an empty string.
            changeAirline(availableAirlines?.keys?.first())
        }
    }

    private fun buildTelmeRo(telmeRoNumber : String, action : TelmeRoAction) : TelmeRoActionState {
        // Code and name are null if no airline lookup has completed yet.
        var telmeRo = TelmeRoFull(telmeRoNumber, selectedAirline.value?.code, selectedAirline.value?.name)
        return TelmeRoActionState(telmeRoAction = action, telmeRo = telmeRo, position = changingTelmeRoIndex, indexOfPassenger = indexOfPassenger)
    }

    fun getSelectedAirline(): MutableLiveData<Airline> {
        return selectedAirline
    }

    fun getDeleteEnabled(): MutableLiveData<Boolean> {
        return isDeleteEnabled
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun getNewCard(): MutableLiveData<Boolean> {
        return isNewCard
    }

    fun getSaveEnabled(): MutableLiveData<Boolean> {
        return isSaveEnabled
    }

    fun onPanChanged(pan : String?) {
        pan ?: return
        // Null input is ignored, and an unchanged number skips re-evaluating save.
        if (pan == panLiveData.value) return
        panLiveData.value = pan
        updateSaveState()
    }

    fun saveTelmeRo() {
        // Nothing is saved while the number has never been set, as when creating a new card with
        // several available airlines before any input.
        val telmeRoNumber = panLiveData.value ?: return
        var action = if (oldTelmeRo == null) TelmeRoAction.CREATE else TelmeRoAction.EDIT
        var actionState: TelmeRoActionState = buildTelmeRo(telmeRoNumber, action)
        add(router.saveState(requestId, actionState).subscribe())
    }

    fun deleteTelmeRo() {
        // Delete proceeds even with no number, sending an empty one with the selected airline.
        val telmeRoNumber = panLiveData.value ?: ""
        var actionState: TelmeRoActionState = buildTelmeRo(telmeRoNumber, TelmeRoAction.DELETE)
        add(router.saveState(requestId, actionState).subscribe())
    }

    fun loadAvailableAirlines(availableAirlines : HashMap<String, AirlineJson>) {
        add(router.loadAirlineCodes(availableAirlines)
                .subscribe { code -> changeAirline(code) })
    }

    interface Factory {
        fun create(availableAirlines : HashMap<String, AirlineJson>?,
                   requestId : Any,
                   indexOfPassenger : Int,
                   oldTelmeRo : TelmeRoFull?,
                   changingTelmeRoIndex : Int?) : TelmeRoEditViewModel
    }
}
