package network.client

import app.settings2.NonEmptyString
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gk.z_2
import retrofit2.x_2
import xl.g_2
import zl.k_2

internal class ApiClientFactory(
    private val client: z_2,
    private val gson: Gson
) {

    private fun createClientBuilder() = x_2
        .b_2()
        .g(client)
        .a(g_2.a(uf.a_2.c()))
        .b(k_2.f())

    /**
     * A lambda that does the same thing as a default, but is a different instance, still counts as
     * custom.
     */
    fun create(
        baseUrl: NonEmptyString,
        buildClient: z_2.a_2.() -> Unit = defaultClientConfig,
        buildGson: GsonBuilder.() -> Unit = defaultGsonConfig
    ): x_2 {
        // the shared defaults are compared by identity to skip rebuilding the client and Gson
        val apiClient = createClientBuilder()
            .d(baseUrl.value)
            .apply {
                // Only a non-default config replaces the client set in createClientBuilder.
                // Otherwise the shared one stays.
                if (buildClient !== defaultClientConfig) {
                    val clientBuilder = client.y()
                    clientBuilder.buildClient()
                    g(clientBuilder.c())
                }
            }

        // Gson is rebuilt only for a custom config. The default reuses the injected instance.
        val converterGson = buildGson
            .takeIf { it !== defaultGsonConfig }
            ?.let { config -> gson.newBuilder().apply(config).create() }
            ?: gson

        val apiClientWithConverter = apiClient
            .b(yl.a_2.f(converterGson))

        return apiClientWithConverter.e()
    }

}
