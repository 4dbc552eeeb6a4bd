/*
 * Implements SearchFormState by turning AppRouter calls into Rx streams. Router calls that return
 * nothing go through runOnRouter as main-thread Completables. Calls that await a screen result
 * start from navigateToAsync and map its value into Boolean or Pair results. The notification flow
 * chains a screen result, an Android version check and a runtime permission request.
 */
package app.navigation9

import app.ext2.AndroidVersions
import app.navigation3.AppRouter
import app.search5.SearchFormState
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import navigation.NavigationStep
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SubscriptionRouterActions(private val appRouter: AppRouter) : SearchFormState {

    // Runs the given router call as a Completable on the router's scheduler
    private fun runOnRouter(block: AppRouter.() -> Unit): Completable {
        // fromAction defers the block, so each getter only builds the stream and every
        // subscription repeats the router call; subscribeOn makes that call happen on the main
        // thread whichever thread subscribes.
        return Completable.fromAction { appRouter.block() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override val departureInput: Completable get() {
        return runOnRouter { goBack() }
    }

    override val arrivalInput: Completable get() {
        return runOnRouter { openDialog("DIALOG_INTERNET_REQUIRED") }
    }

    override val passengerSelectorVisible: Single<Boolean> get() {
        return appRouter.navigateToAsync<Boolean>("PRICE_SUBSCRIPTION_UNSUBSCRIBE")
            .toSingle()
    }

    override val calendarVisible: Single<Boolean> get() {
        return appRouter.navigateToAsync<Int>("DIALOG_NEED_AUTHORIZE")
            .flatMapSingle { resultCode ->
                val isSuccess = resultCode == 0

                if (isSuccess) {
                    appRouter.showToast(NavigationStep.OTHER.id)
                }

                Single.just(isSuccess)
            }
    }

    override fun getPriceRanges(params: ItineraryParamsHolder.ItineraryParams): Completable {
        return runOnRouter { action("ITINERARY", params) }
    }

    override val routeSelection: Completable get() {
        return runOnRouter { action("SEARCH_RESULTS_FILTERS") }
    }

    override val dateSelection: Completable get() {
        return runOnRouter {
            action("SHOW_SEARCH_FORM", "SEARCH_RESULT")
        }
    }

    override val validationErrors: Single<Pair<Boolean, Boolean>> get() {
        return appRouter.navigateToAsync<Int>("PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION")
            .flatMapSingle { resultCode ->
                if (resultCode == 0) {
                    if (AndroidVersions.isTiramisuOrLater()) {
                        appRouter.requestPermission("android.permission.POST_NOTIFICATIONS")
                            .flatMapSingle {
                                if (it) {
                                    Single.just(Pair(true, true))
                                } else {
                                    notificationStatusOf()
                                }
                            }
                    } else {
                        notificationStatusOf()
                    }
                } else {
                    Single.just(Pair(false, false))
                }
            }
    }

    private fun notificationStatusOf(): Single<Pair<Boolean, Boolean>> {
        return runOnRouter { openDialog("TURN_ON_NOTIFICATIONS") }
            .toSingle { true to false }
    }
}
