/*
 * Exposes a boolean refresh state for roaming orders and a call that changes it.
 */
package app.roaming

import io.reactivex.Observable

interface RoamingOrders {

    fun refresh()
    val refreshState: Observable<Boolean>
}
