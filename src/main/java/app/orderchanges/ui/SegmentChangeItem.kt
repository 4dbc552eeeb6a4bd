/*
 * Renders a newly added segment with route, date and time. The changed suffix follows when the
 * connection time is violated.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.NewSegment

class SegmentChangeItem(
    private val changeInfo: NewSegment
) : ChangeItem {

    override fun describe(resource: Resources): String {
        val text = resource.getString(
            R.string.new_segment,
            changeInfo.departureCity,
            changeInfo.arrivalCity,
            changeInfo.date,
            changeInfo.time
        )
        return text.appendSuffix(resource, changeInfo.connectionTimeViolated)
    }
}
