/*
 * Supplies the refund API client built by NetworkModule.Companion.createConfiguredApi, throwing
 * NullPointerException if that returns null.
 */
package app.account.injection;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import support.refund.RefundApi;
import dagger.internal.Preconditions;

public final class StoreProvider {
    public static RefundApi provideRefundApi(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.createConfiguredApi(apiClientFactory, hostConfig));
    }
}
