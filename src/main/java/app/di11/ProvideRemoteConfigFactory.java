/*
 * Builds the ApiClientFactory through NetworkModule.createRetrofit from the ApiBaseUrl and Gson.
 * Several service factories in this package take that ApiClientFactory as their first input.
 */
package app.di11;

import com.google.gson.Gson;
import network.config.ApiBaseUrl;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideRemoteConfigFactory {
    public static ApiClientFactory provide(ApiBaseUrl apiBaseUrl, Gson gson) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createRetrofit(apiBaseUrl, gson));
    }
}
