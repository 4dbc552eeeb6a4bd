/*
 * Builds Retrofit instances over a shared OkHttp client and Gson, with RxJava2 calls subscribed on
 * the io scheduler and a scalar converter registered ahead of Gson. create() derives a new client
 * or Gson only when the caller passes a configuration lambda other than the shared defaults.
 */
package network.client

import app.settings2.NonEmptyString
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.schedulers.Schedulers

class ApiClientFactory(
    private val client: OkHttpClient,
    private val gson: Gson
) {

    private fun createClientBuilder() = Retrofit
        .Builder()
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(ScalarsConverterFactory.create())

    fun create(
        baseUrl: NonEmptyString,
        buildClient: OkHttpClient.Builder.() -> Unit = defaultClientConfig,
        buildGson: GsonBuilder.() -> Unit = defaultGsonConfig
    ): Retrofit {
        // the shared defaults are compared by identity to skip rebuilding the client and Gson
        val apiClient = createClientBuilder()
            .baseUrl(baseUrl.value)
            .apply {
                // A caller's own empty lambda is a different object, so it still builds a new
                // client.
                if (buildClient !== defaultClientConfig) {
                    // newBuilder starts from the shared client's settings, so the lambda only adds
                    // to them.
                    val clientBuilder = client.newBuilder()
                    clientBuilder.buildClient()
                    client(clientBuilder.build())
                }
            }

        val converterGson = buildGson
            .takeIf { it !== defaultGsonConfig }
            ?.let { config -> gson.newBuilder().apply(config).create() }
            ?: gson

        // Added after the scalar converter, so Gson handles only the types the scalar converter
        // declines.
        val apiClientWithConverter = apiClient
            .addConverterFactory(GsonConverterFactory.create(converterGson))

        return apiClientWithConverter.build()
    }

}
