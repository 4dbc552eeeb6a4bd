/*
 * Supplies SearchApi2 from ApiModule.createApi for a base URL and client factory, and throws
 * NullPointerException if createApi returns null.
 */
package app.booking.di;

import network.client.ApiClientFactory;
import search.api.SearchApi2;
import dagger.internal.Preconditions;

public final class AccountFactory {
    public static SearchApi2 create(String baseUrl, ApiClientFactory apiClientFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createApi(baseUrl, apiClientFactory));
    }
}
