package app.di11;

import app.account.api2.PdfService;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import qe.d_2;

public final class ProvideBookingFactory {
    /**
     * Like the attachment service, the PdfService is built from the given client factory and
     * HostConfig.
     */
    public static PdfService provide(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return d_2.d(NetworkModule.createPdfLoadingService(apiClientFactory, hostConfig));
    }
}
