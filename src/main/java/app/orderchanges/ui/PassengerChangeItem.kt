/*
 * Renders a passenger change as one format string. It fills in the name, the old and new values,
 * and the old and new documents, in that order.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.PassengerChange

class PassengerChangeItem(
    private val changeInfo: PassengerChange
) : ChangeItem {

    override fun describe(resource: Resources): String {
        return resource.getString(
            R.string.passenger_changed,
            changeInfo.passengerName,
            changeInfo.oldValue,
            changeInfo.newValue,
            changeInfo.oldDocument,
            changeInfo.newDocument
        )
    }
}
