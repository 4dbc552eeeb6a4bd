/*
 * Static Cicerone accessors. getCiceroneHolder builds a new Cicerone around a fresh
 * navigation.Router on every call, and the other two read that instance's navigator holder and
 * router, so callers must share one instance.
 */
package app.booking.flow

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/**
 * Класс-обертка для доступа к Cicerone и его Router
 */
object RouterAccess {
    @JvmStatic
    fun getCiceroneRouter(cicerone: Cicerone<*>): NavigatorHolder = cicerone.getNavigatorHolder()
    /**
     * The type parameter returns the concrete router type, so callers need no cast.
     */
    @JvmStatic
    fun <R : Router> getRouter(cicerone: Cicerone<R>): R = cicerone.router
    @JvmStatic
    fun getCiceroneHolder(): Cicerone<navigation.Router> {
        return Cicerone.create(navigation.Router())
    }
}
