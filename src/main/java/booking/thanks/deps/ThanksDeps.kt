/*
 * Inputs a ThanksComponent is built from: host config, account view, API client factory and
 * booking state.
 */
package booking.thanks.deps

import account.session.AccountView
import booking.BookingState
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface ThanksDeps {

    val baseUrlProvider: HostConfig

    val account: AccountView

    val retrofit: ApiClientFactory

    val bookingRepo: BookingState
}
