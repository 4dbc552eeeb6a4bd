/*
 * Turns checkout actions into router calls: dialogs open at once, while navigation methods return
 * Completables that make the router call on the Android main thread when subscribed. The agreement
 * screen goes through a second router and builds its data from the fare state holder's current
 * value; the other methods use the main router.
 */
package app.navigation5

import app.avia.state.FareStateHolder
import app.booking.checkout.AgreementData
import app.core.NetworkState
import app.navigation3.AppRouter
import app.payment6.InsuranceType
import checkout.CheckoutActions
import ru.zenvinex.api.booking.model.BookingSegmentJson
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class CheckoutNavigator(
    private val appRouter: AppRouter,
    private val step2Router: AppRouter,
    private val step2SourceRepository: FareStateHolder,
    private val connectivityMonitor: NetworkState,
) : CheckoutActions {
    override fun showCommonErrorDialog() {
        appRouter.openDialog("DIALOG_COMMON_ERROR")
    }

    override fun openAgreement(insuranceType: InsuranceType, withInsurance: Boolean): Completable {
        // The state is read when the Completable runs; if it holds no value, nothing is navigated
        // and the Completable still completes normally.
        return runOnRouter(step2Router) { router ->
            step2SourceRepository.state.value?.let { source ->
                router.navigateTo(
                    "NAV_AGREEMENT",
                    AgreementData(
                        transportStations = source.transportStations,
                        // The list is passed as is when it already is an ArrayList, otherwise copied
                        itineraries = (source.bookingSegmentList as? ArrayList<BookingSegmentJson>)
                            ?: ArrayList(source.bookingSegmentList),
                        orderToken = source.orderToken,
                        cabinClass = source.cabinType,
                        insuranceType = insuranceType,
                        hasIngosstrahInsurance = withInsurance,
                    )
                )
            }
        }
    }

    override fun openStep3IfConnected(): Completable {
        // Connectivity is read once, when this method is called, not when the returned Completable
        // is subscribed.
        return if (connectivityMonitor.isConnected) {
            appRouter.openStep3()
        } else {
            // Offline, the returned Completable shows the internet-required dialog on the main
            // thread once subscribed.
            runOnRouter(appRouter, InternetRequiredAction)
        }
    }

    override fun showInternetRequiredDialog() {
        appRouter.openDialog("DIALOG_INTERNET_REQUIRED")
    }

    override fun openWebView(): Completable {
        return runOnRouter(appRouter, WebViewAction)
    }

    /**
     * fromAction defers the block until subscription, and subscribeOn moves it to the main thread;
     * an exception thrown by the block ends the Completable with onError.
     */
    private fun runOnRouter(router: AppRouter, block: (AppRouter) -> Unit): Completable {
        return Completable.fromAction { block(router) }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private object InternetRequiredAction : (AppRouter) -> Unit {
        override fun invoke(router: AppRouter) = router.openDialog("DIALOG_INTERNET_REQUIRED")
    }

    private object WebViewAction : (AppRouter) -> Unit {
        override fun invoke(router: AppRouter) {
            router.navigateTo("WEB_VIEW_ACTIONS", 318)
        }
    }
}
