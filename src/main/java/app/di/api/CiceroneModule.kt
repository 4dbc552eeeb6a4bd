/*
 * Creates a Cicerone whose router is a SeatSelectionRouter built with the analytics service, and
 * exposes that Cicerone's navigator holder and router.
 */
package app.di.api

import app.analytics8.AnalyticsService
import evdevia.SeatSelectionRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

object CiceroneModule {
    @JvmStatic
    fun createCicerone(analytics: AnalyticsService): Cicerone<SeatSelectionRouter> = Cicerone.create(SeatSelectionRouter(analytics))

    @JvmStatic
    fun provideNavigatorHolder(cicerone: Cicerone<SeatSelectionRouter>): NavigatorHolder = cicerone.navigatorHolder

    @JvmStatic
    fun provideRouter(cicerone: Cicerone<SeatSelectionRouter>): SeatSelectionRouter = cicerone.router
}
