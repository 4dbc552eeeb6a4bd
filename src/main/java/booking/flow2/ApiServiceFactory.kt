/*
 * Builds the BookingApi by creating a client for the host's base URL and a BookingAndPaymentApi
 * service from that client. It then passes the service to BookingRepositoryImpl together with the
 * host config, the session and the localization provider.
 */
package booking.flow2

import account.session.AccountSession2
import app.localization2.LocalizationSettingProvider
import booking.BookingApi
import booking.remote.BookingAndPaymentApi
import booking.remote.BookingRepositoryImpl
import net.selberex.HostConfig
import network.client.ApiClientFactory

fun create(
    retrofit: ApiClientFactory,
    accountDataSource: AccountSession2,
    baseUrlProvider: HostConfig,
    getLocalizationStateUseCase: LocalizationSettingProvider
): BookingApi {

    return BookingRepositoryImpl(
        baseUrlProvider,
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(BookingAndPaymentApi::class.java),
        accountDataSource,
        getLocalizationStateUseCase
    )
}
