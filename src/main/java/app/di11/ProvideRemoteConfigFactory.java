package app.di11;

import com.google.gson.Gson;
import network.config.ApiBaseUrl;
import network.client.ApiClientFactory;
import qe.d_2;

public final class ProvideRemoteConfigFactory {
    /**
     * Builds the ApiClientFactory that the API service providers take, from the base URL and Gson.
     */
    public static ApiClientFactory provide(ApiBaseUrl apiBaseUrl, Gson gson) {
        return d_2.d(NetworkModule.createRetrofit(apiBaseUrl, gson));
    }
}
