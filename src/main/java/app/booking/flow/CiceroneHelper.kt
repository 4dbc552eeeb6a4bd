/*
 * Static helpers that create a Cicerone instance and read parts of it: getRouter returns the
 * NavigatorHolder and getRouterHolder returns the Router. Each call to getCiceroneRouter builds a
 * new instance, so callers keep one and pass it to the others.
 */
package app.booking.flow

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/**
 * Вспомогательный класс для работы с Cicerone
 */
object CiceroneHelper {
    @JvmStatic
    fun getCiceroneRouter(): Cicerone<Router> = Cicerone.create()
    @JvmStatic
    fun getRouter(cicerone: Cicerone<Router>): NavigatorHolder = cicerone.getNavigatorHolder()
    @JvmStatic
    fun getRouterHolder(cicerone: Cicerone<Router>): Router = cicerone.router
}
