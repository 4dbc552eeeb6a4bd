/*
 * Passenger rows are diff items that also carry a group colour.
 */
package passenger

import adapter.DiffItem

interface PassengerItem : DiffItem {
    val groupColorRes: Int
}
