package app.rateapp.ui

import app.navigation3.AppRouter
import app.navigation4.BaseRouter
import app.rateapp.CompletedEvent
import enums.ScreenTab
import we.b_2
import ye.a_2

/**
 * The rate-app screens' way out through the app's router (MainFlowRouter, a BaseRouter whose exit is the plain
 * back): later and exit close the screen, a rating puts the thanks screen in its place (the "RATE_APP" key with
 * CompletedEvent, shown in the same popup). Router calls run on the main thread.
 */
class RateAppScreenRouter(private val appRouter: AppRouter) : RateAppRouter {

    private fun onRouter(block: () -> Unit): b_2 = b_2.fromAction { block() }.subscribeOn(a_2.a())

    override fun close(from: ScreenTab): b_2 = onRouter { (appRouter as BaseRouter).exit() }

    override fun closeAfterRate(): b_2 = onRouter { appRouter.action("RATE_APP", CompletedEvent) }

    override fun exit(): b_2 = onRouter { (appRouter as BaseRouter).exit() }
}
