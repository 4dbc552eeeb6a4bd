/*
 * Renders an updated segment as route, date and time. It adds the changed suffix when the
 * segment's connection time is violated.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.UpdatedSegment

class FlightChangeItem(
    private val changeInfo: UpdatedSegment
) : ChangeItem {

    override fun describe(resource: Resources): String {
        val text = resource.getString(
            R.string.updated_segment,
            changeInfo.departureCity,
            changeInfo.arrivalCity,
            changeInfo.date,
            changeInfo.time
        )
        return text.appendSuffix(resource, changeInfo.connectionTimeViolated)
    }
}
