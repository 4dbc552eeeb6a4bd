/*
 * Holds the last stored passenger set in a volatile field, so any thread reads the latest write;
 * the set starts empty.
 */
package app.vallerix

import java.util.Collections
import kotlin.jvm.Volatile
import order.results.SelectedItemsSink
import order.results.SelectedItemsSource
import passenger3.PassengerAgeItem

internal class CyroviaPassengersStore : SelectedItemsSource, SelectedItemsSink {

    @Volatile
    private var passengers: Set<PassengerAgeItem> = emptySet()

    override fun loadSelected(): Set<PassengerAgeItem> = passengers

    override fun storeSelected(passengers: Set<PassengerAgeItem>) {
        // This is a read-only view, not a copy, so later changes to the caller's set still show
        // through.
        this.passengers = Collections.unmodifiableSet<PassengerAgeItem>(passengers)
    }
}
