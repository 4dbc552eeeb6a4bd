/*
 * Builds a ThanksComponent from four host and session inputs: they are wrapped in a private
 * ThanksDeps implementation, and that object is then handed to the companion create extension.
 */
package booking.thanks.deps

import account.session.AccountView
import booking.BookingState
import net.selberex.HostConfig
import network.client.ApiClientFactory

object ThanksComponentFactory {

    fun create(
        baseUrlProvider: HostConfig,
        retrofit: ApiClientFactory,
        account: AccountView,
        bookingRepo: BookingState,
    ): ThanksComponent = ThanksDepsImpl(
        baseUrlProvider = baseUrlProvider,
        retrofit = retrofit,
        account = account,
        bookingRepo = bookingRepo,
    ).let { ThanksComponent.create(it) }

    /**
     * Plain holder that only forwards the constructor arguments as the ThanksDeps properties.
     */
    private class ThanksDepsImpl(
        override val baseUrlProvider: HostConfig,
        override val retrofit: ApiClientFactory,
        override val account: AccountView,
        override val bookingRepo: BookingState,
    ) : ThanksDeps
}
