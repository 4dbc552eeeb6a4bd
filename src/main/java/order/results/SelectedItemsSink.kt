/*
 * Stores a set of PassengerAgeItem values, so duplicate items collapse to one.
 */
package order.results

import passenger3.PassengerAgeItem

interface SelectedItemsSink {

    fun storeSelected(items: Set<PassengerAgeItem>)
}
