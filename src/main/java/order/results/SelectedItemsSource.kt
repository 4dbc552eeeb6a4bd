/*
 * Returns the stored PassengerAgeItem set directly, with no stream or Single wrapper.
 */
package order.results

import passenger3.PassengerAgeItem

interface SelectedItemsSource {

    fun loadSelected(): Set<PassengerAgeItem>
}
