/*
 * Declares what the booking component takes from its host: an AppRouter named storage and a
 * PriceFormatter named navigator.
 */
package app.booking.di4

import app.di.ComponentHolder
import app.format.PriceFormatter
import app.navigation3.AppRouter

interface BookingDependencies {

    /**
     * A host implements this to hand its BookingDependencies to whatever looks it up as a
     * ComponentHolder.
     */
    interface ParentDependencies : ComponentHolder {

        val dependencies: BookingDependencies
    }

    val storage: AppRouter

    val navigator: PriceFormatter
}
