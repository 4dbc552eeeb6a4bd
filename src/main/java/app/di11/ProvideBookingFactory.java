/*
 * Creates the PdfService through NetworkModule.createPdfLoadingService from the ApiClientFactory
 * and HostConfig. A null service is rejected with a NullPointerException.
 */
package app.di11;

import app.account.api2.PdfService;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideBookingFactory {
    public static PdfService provide(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createPdfLoadingService(apiClientFactory, hostConfig));
    }
}
