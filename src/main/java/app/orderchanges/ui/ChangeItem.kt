/*
 * Turns an order's change set into list items, one for each change and in the same order. Each
 * item renders itself as a localized string through describe. The appendSuffix helper is shared by
 * the item classes.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.ChangeSet
import flight.change.NewSegment
import flight.change.PassengerChange
import flight.change.RouteChange
import flight.change.SegmentReplacement
import flight.change.TerminalSegment
import flight.change.UpdatedSegment

interface ChangeItem {

    /**
     * Adds the localized changed suffix after a single space, and only when the flag is true.
     * Items pass their connection-time flag here.
     */
    fun String.appendSuffix(
        resource: Resources, appendSuffix: Boolean
    ): String = if (appendSuffix) this + " " + resource.getString(R.string.changed_suffix) else this

    fun describe(resource: Resources): String

    companion object {
        fun createItems(orderChanges: ChangeSet): List<ChangeItem> {
            // The when is used as a value and has no else branch, so it must cover every change
            // kind. A new change type needs its own item class mapped here.
            return orderChanges.changes.map { change ->
                when (change) {
                    is UpdatedSegment -> FlightChangeItem(change)
                    is NewSegment -> SegmentChangeItem(change)
                    is PassengerChange -> PassengerChangeItem(change)
                    is TerminalSegment -> TimeChangeItem(change)
                    is RouteChange -> SimpleChangeItem(change)
                    is SegmentReplacement -> DocumentChangeItem(change)
                }
            }
        }
    }
}
