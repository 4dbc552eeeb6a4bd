package app.di11;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.price_subscription.BraraRiaDataSourceImpl;

public final class ProvideBraraRiaDataSource {
    /**
     * Returns the concrete BraraRiaDataSourceImpl type, built from the client factory and
     * HostConfig like the other API services.
     */
    public static BraraRiaDataSourceImpl provide(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createBraraRiaService(apiClientFactory, hostConfig));
    }
}
