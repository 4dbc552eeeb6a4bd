/*
 * Renders a route change from its departure and arrival cities only. Unlike the other items, it
 * never adds the changed suffix.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.RouteChange

class SimpleChangeItem(
    private val changeInfo: RouteChange
) : ChangeItem {

    override fun describe(resource: Resources): String {
        return resource.getString(
            R.string.route_changed,
            changeInfo.departureCity,
            changeInfo.arrivalCity
        )
    }
}
