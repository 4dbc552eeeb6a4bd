/*
 * Builds a ThanksComponent from host, API client, account and booking state, and exposes that
 * component's router as BookingActions.
 */
package app.di.module

import account.session.AccountView
import booking.BookingState
import booking.management.BookingActions
import booking.thanks.deps.ThanksComponent
import booking.thanks.deps.ThanksComponentFactory
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface RefundModule {
    companion object {
        fun refundComponent(
            baseUrlProvider: HostConfig,
            retrofit: ApiClientFactory,
            account: AccountView,
            bookingRepo: BookingState,
        ): ThanksComponent = ThanksComponentFactory.create(
            baseUrlProvider,
            retrofit,
            account,
            bookingRepo,
        )

        /**
         * Returns the component's router property itself; no new object is created here.
         */
        fun refundRepo(refundComponent: ThanksComponent): BookingActions =
            refundComponent.router
    }
}
