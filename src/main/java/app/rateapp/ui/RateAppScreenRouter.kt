package app.rateapp.ui

import app.navigation3.AppRouter
import app.navigation4.BaseRouter
import app.rateapp.CompletedEvent
import enums.ScreenTab
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The rate-app screens' way out through the app's router (MainFlowRouter, a BaseRouter whose exit is the plain
 * back): later and exit close the screen, a rating puts the thanks screen in its place (the "RATE_APP" key with
 * CompletedEvent, shown in the same popup). Router calls run on the main thread.
 */
class RateAppScreenRouter(private val appRouter: AppRouter) : RateAppRouter {

    private fun onRouter(block: () -> Unit): Completable = Completable.fromAction { block() }.subscribeOn(AndroidSchedulers.mainThread())

    override fun close(from: ScreenTab): Completable = onRouter { (appRouter as BaseRouter).exit() }

    override fun closeAfterRate(): Completable = onRouter { appRouter.action("RATE_APP", CompletedEvent) }

    override fun exit(): Completable = onRouter { (appRouter as BaseRouter).exit() }
}
