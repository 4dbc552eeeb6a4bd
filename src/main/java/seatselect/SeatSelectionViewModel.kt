/*
 * Mirrors seat selection state into LiveData for the UI and opens the booking bottom sheet. The
 * init block subscribes to the provider's state stream on the main thread and copies each state
 * into the LiveData fields, and the subscription is handed to the base class through add.
 * openBottomSheet sends the router a command that builds the sheet.
 */
package seatselect

import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData
import app.booking12.BookingSheetFactory
import app.booking12.SheetParams
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.format.PriceFormatter
import navigation.BottomSheetCommand
import navigation.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import app.seatselection.SeatSelectionState
import app.seatselection.SeatSelectionStateProvider
import app.ui2.BaseViewModel

class SeatSelectionViewModel(
    seatSelectionStateProvider: SeatSelectionStateProvider,
    private val router: Router,
    val currencyTool: PriceFormatter,
) : BaseViewModel() {

    /**
     * Starts as Hidden, so observers get a value before the provider emits anything.
     */
    val stateLiveData = MutableLiveData<SeatSelectionState>(SeatSelectionState.Hidden)
    /**
     * Becomes true only when a Selected state has a valid selection.
     */
    val visibleLiveData = MutableLiveData<Boolean>(false)

    init {
        seatSelectionStateProvider.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it) {
                    // Hidden leaves visibleLiveData as it was, so a true value stays true until
                    // the next Selected state.
                    SeatSelectionState.Hidden -> {
                        stateLiveData.value = it
                    }

                    is SeatSelectionState.Selected -> {
                        visibleLiveData.value = it.isSelectionValid
                        stateLiveData.value = it
                    }
                }
            }.subscribe().also { add(it) }
    }

    /**
     * The FragmentFactory argument is not used; the sheet is always built with NoSheetParams.
     */
    private fun createBottomSheet(it: FragmentFactory): BottomSheetDialogFragment = BookingSheetFactory.createSheet(SheetParams.NoSheetParams)

    fun openBottomSheet() {
        // The lambda is passed to the command factory, so the sheet is built only when that
        // factory is called.
        router.navigateTo(BottomSheetCommand.BottomSheetCommandFactory.create { createBottomSheet(it) })
    }
}
