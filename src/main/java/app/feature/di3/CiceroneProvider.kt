package app.feature.di3

import kc.d_2
import kc.j_2
import kc.p_2

/**
 * Take the router and the navigator holder from the same container made by createCicerone.
 */
object CiceroneProvider {

    /** Creates the navigation container */
    @JvmStatic
    fun createCicerone(): d_2<p_2> = d_2.create()

    /** Provides the navigator holder of [cicerone] */
    @JvmStatic
    fun getNavigatorHolder(cicerone: d_2<p_2>): j_2 = cicerone.getNavigatorHolder()

    /** Provides the router of [cicerone] */
    @JvmStatic
    fun getRouter(cicerone: d_2<p_2>): p_2 = cicerone.router
}
