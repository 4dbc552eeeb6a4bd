/*
 * Turns the interactor's baggage stream into a nullable baggage state for the screen. Each
 * emission is subscribed on the io scheduler, delivered on the main thread, mapped by toState and
 * written to state. openValmeDor only sends the purchase action to the router.
 */
package app.oblavo

import androidx.lifecycle.MutableLiveData
import ancillary5.BaggagesInfo
import baggage2.RalveNexView
import state.AncillaryBaggageState as BaggageState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.navigation3.AppRouter
import app.ui2.BaseViewModel

class BaggageViewModel(
    baggageInteractor: RalveNexView,
    private val router: AppRouter,
) : BaseViewModel() {

    val state = MutableLiveData<BaggageState?>()

    init {
        add(
            baggageInteractor.baggages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { baggages ->
                    state.value = baggages.info.toState()
                }
        )
    }

    /**
     * The branch order settles overlaps. A blocked result always wins, and a pending minimum
     * purchase wins over completed ones, so completedCount 2 with a non-null minimum gives Buy,
     * not Purchased. Null means there is nothing to show.
     */
    private fun BaggagesInfo.toState(): BaggageState? {
        val minToPurchase = minBaggageToPurchase
        return when {
            isBlocked -> BaggageState.Loading
            completedCount > 0 && minToPurchase == null ->
                BaggageState.Purchased(completedCount, error)
            minToPurchase != null -> BaggageState.Buy(minToPurchase, completedCount, error)
            addedCount > 0 -> BaggageState.Occupied(addedCount)
            else -> null
        }
    }

    fun openValmeDor() {
        router.action("ANCILLARY_BAGGAGE_PURCHASE")
    }
}
