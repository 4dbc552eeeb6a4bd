/*
 * Renders a terminal change with route, date, time and the terminal. It appends the changed suffix
 * when the connection time is violated.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.TerminalSegment

internal class TimeChangeItem(
    private val changeInfo: TerminalSegment
) : ChangeItem {

    override fun describe(resource: Resources): String {
        return resource.getString(
            R.string.terminal_changed,
            changeInfo.departureCity,
            changeInfo.arrivalCity,
            changeInfo.date,
            changeInfo.time,
            changeInfo.terminal
        ).appendSuffix(resource, changeInfo.connectionTimeViolated)
    }
}
