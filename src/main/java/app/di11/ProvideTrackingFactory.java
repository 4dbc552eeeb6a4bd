/*
 * Builds the BookingApi through LaunchersModule.provideBookingApi, passing its four inputs in
 * declaration order. Unlike the NetworkModule service factories, which need only the client
 * factory and HostConfig, it also takes the AccountSession2 and LocalizationSettingProvider.
 */
package app.di11;

import account.session.AccountSession2;
import booking.BookingApi;
import app.localization2.LocalizationSettingProvider;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideTrackingFactory {
    public static BookingApi provide(ApiClientFactory apiClientFactory, AccountSession2 accountSession, LocalizationSettingProvider localizationSettingProvider, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(LaunchersModule.provideBookingApi(apiClientFactory, accountSession, localizationSettingProvider, hostConfig));
    }
}
