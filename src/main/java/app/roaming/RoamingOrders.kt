package app.roaming

import we.o_2

/**
 * Refresh signal for roaming orders; refreshState exposes the current flag as a Boolean.
 */
interface RoamingOrders {

    fun refresh()
    val refreshState: o_2<Boolean>
}
