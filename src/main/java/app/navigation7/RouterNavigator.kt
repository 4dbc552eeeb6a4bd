package app.navigation7

import app.navigation3.AppRouter
import app.rateapp.CompletedEvent
import app.rateapp.RateAppRequest
import app.rateapp.RateAppRouter
import enums.ScreenTab
import we.b_2
import ye.a_2

internal class RouterNavigator(
    private val appRouter: AppRouter,
) : RateAppRouter {

    // Runs the block against the router inside a completable subscribed on the given scheduler
    private fun runOnRouter(block: AppRouter.() -> Unit): b_2 {
        return b_2.fromAction { block.invoke(appRouter) }
            .subscribeOn(a_2.a())
    }

    override fun openAppRating(): b_2 {
        return runOnRouter { openScreen("RATE_APP") }
    }

    override fun sendRateAppRequest(from: ScreenTab): b_2 {
        // Both rate-app messages use the same "RATE_APP" key and differ only in payload.
        // RateAppRequest carries the tab the request came from.
        return runOnRouter { action("RATE_APP", RateAppRequest(from)) }
    }

    override fun completeRateApp(): b_2 {
        // CompletedEvent is passed as is, with no per-call data.
        return runOnRouter { action("RATE_APP", CompletedEvent) }
    }
}
