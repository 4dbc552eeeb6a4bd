package app.booking.flow

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/**
 * Класс-обертка для доступа к Cicerone и его Router
 */
object RouterAccess {
    /**
     * Returns the NavigatorHolder of the given Cicerone.
     */
    @JvmStatic
    fun getCiceroneRouter(cicerone: Cicerone<Router>): NavigatorHolder = cicerone.getNavigatorHolder()
    /**
     * Returns the Router of the given Cicerone.
     */
    @JvmStatic
    fun getRouter(cicerone: Cicerone<Router>): Router = cicerone.router
    /**
     * Every call creates a new Cicerone instance.
     */
    @JvmStatic
    fun getCiceroneHolder(): Cicerone<Router> {
        return Cicerone.create()
    }
}
