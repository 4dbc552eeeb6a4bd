/*
 * Carries out the rate-app flow's navigation requests by wrapping AppRouter calls in RxJava
 * Completables. Each call is deferred until subscription and then runs on the Android main thread.
 * Every method targets the RATE_APP key: it either opens the screen or sends it a RateAppRequest
 * or a CompletedEvent.
 */
package app.navigation7

import app.navigation3.AppRouter
import app.rateapp.CompletedEvent
import app.rateapp.RateAppRequest
import app.rateapp.RateAppRouter
import enums.ScreenTab
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class RouterNavigator(
    private val appRouter: AppRouter,
) : RateAppRouter {

    // Runs the block against the router inside a completable subscribed on the given scheduler
    private fun runOnRouter(block: AppRouter.() -> Unit): Completable {
        return Completable.fromAction { block.invoke(appRouter) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun openAppRating(): Completable {
        return runOnRouter { openScreen("RATE_APP") }
    }

    override fun sendRateAppRequest(from: ScreenTab): Completable {
        return runOnRouter { action("RATE_APP", RateAppRequest(from)) }
    }

    override fun completeRateApp(): Completable {
        return runOnRouter { action("RATE_APP", CompletedEvent) }
    }
}
