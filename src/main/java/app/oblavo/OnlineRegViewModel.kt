/*
 * Builds the online registration state from two streams joined by combineLatest. Nothing is
 * emitted until both the registrations and the airline names have produced a value. After that,
 * every new value from either stream maps the latest pair through toState on the main thread into
 * state. openOnlineRegPostsale only sends the router action.
 */
package app.oblavo

import androidx.lifecycle.MutableLiveData
import ancillary5.OnlineRegistrationsInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation3.AppRouter
import registration.OnlineRegistrationDelegateBase
import zendario.AirlineNamesProvider
import presentation.ViewState as OnlineRegState
import io.reactivex.rxkotlin.Observables as PaymentDetailsCombiner
import app.ui2.BaseViewModel

class OnlineRegViewModel(
    onlineRegInteractor: OnlineRegistrationDelegateBase,
    private val router: AppRouter,
    getAirlinesWithPaidZendaRioUseCase: AirlineNamesProvider,
) : BaseViewModel() {

    val state = MutableLiveData<OnlineRegState?>()

    init {
        add(
            PaymentDetailsCombiner.combineLatest(
                onlineRegInteractor.getOnlineRegistrations(),
                getAirlinesWithPaidZendaRioUseCase.airlineNames()
            ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (onlineRegistrations, airlines) ->
                        state.value = onlineRegistrations.info.toState(airlines)
                    }
        )
    }

    /**
     * Blocked gives Loading. Completed registrations with a purchased item give Error. Everything
     * else becomes Buy when a minimum purchase exists, or null otherwise. Example: completedCount
     * 0, a non-null minimum and two airline names give Buy with booster true.
     */
    private fun OnlineRegistrationsInfo.toState(airlines: List<String>): OnlineRegState? {
        return if (isBlocked) {
            OnlineRegState.Loading
        } else if (completedCount > 0 && purchasedOnlineReg != null) {
            OnlineRegState.Error(purchasedOnlineReg!!, error)
        } else {
            // run on a null receiver skips the block, so a missing minimum yields a null state.
            minOnlineRegToPurchase?.run {
                val showAirlines = airlines.isNotEmpty()
                OnlineRegState.Buy(
                    ancillary = minOnlineRegToPurchase!!,
                    bookingError = error,
                    booster = showAirlines,
                    passengers = airlines
                )
            }
        }
    }

    fun openOnlineRegPostsale() {
        router.action("ANCILLARY_ONLINE_REG_POSTSALE")
    }
}
