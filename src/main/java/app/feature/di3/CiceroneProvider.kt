package app.feature.di3

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/**
 * Take the router and the navigator holder from the same container made by createCicerone.
 */
object CiceroneProvider {

    /** Creates the navigation container */
    @JvmStatic
    fun createCicerone(): Cicerone<Router> = Cicerone.create()

    /** Provides the navigator holder of [cicerone] */
    @JvmStatic
    fun getNavigatorHolder(cicerone: Cicerone<Router>): NavigatorHolder = cicerone.getNavigatorHolder()

    /** Provides the router of [cicerone] */
    @JvmStatic
    fun getRouter(cicerone: Cicerone<Router>): Router = cicerone.router
}
