/*
 * Exposes a BankSelectionViewModel.Factory through a component that the DaggerBookingComponent
 * builder produces. create passes two things to that builder. The first is the caller's
 * BookingDependencies. The second is the DepsHolder that ServiceProvider.provide returns for
 * ServiceLocator.get().
 */
package app.booking.di4

import app.feature.di.DepsHolder
import app.payment.BankSelectionViewModel
import app.services.ServiceLocator
import app.services.ServiceProvider

interface BookingComponentProvider {

    val component: BankSelectionViewModel.Factory

    companion object {

        fun create(deps: BookingDependencies): BookingComponentProvider {
            return DaggerBookingComponent.builder()
                .build(deps, ServiceProvider.provide(ServiceLocator.get()))
        }
    }

    /**
     * create depends on this contract: a provider is built from both the booking dependencies and
     * a DepsHolder.
     */
    interface Builder {
        fun build(
            deps: BookingDependencies,
            bookingComponent: DepsHolder,
        ): BookingComponentProvider
    }
}
