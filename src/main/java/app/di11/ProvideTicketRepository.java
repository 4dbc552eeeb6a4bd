/*
 * Creates the FileAttachmentService through NetworkModule.createFileAttachmentsService from the
 * ApiClientFactory and HostConfig. A null service is rejected with a NullPointerException.
 */
package app.di11;

import app.account.api2.FileAttachmentService;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideTicketRepository {
    public static FileAttachmentService provide(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createFileAttachmentsService(apiClientFactory, hostConfig));
    }
}
