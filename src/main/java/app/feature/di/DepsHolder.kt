/*
 * Exposes two booking-state objects under the names railwayDeps and componentDeps.
 */
package app.feature.di

import booking.AdditionalServicesState
import booking.BookingState

interface DepsHolder {
    val railwayDeps: AdditionalServicesState
    val componentDeps: BookingState
}
