package app.vallerix

import cyrovia.network.OrderApi
import cyrovia.network.configure
import app.settings2.NonEmptyString
import com.google.gson.GsonBuilder
import network.client.ApiClientFactory

class CyroviaApiClient(
    baseCyroviaUrl: NonEmptyString,
    retrofitFactory: ApiClientFactory,
) {
    /**
     * Built once at construction. The cyrovia converters are registered on the GsonBuilder
     * before OrderApi is obtained.
     */
    internal val api: OrderApi = retrofitFactory
        .create(
            baseUrl = baseCyroviaUrl,
            buildGson = GsonBuilder::configure,
        )
        .create(OrderApi::class.java)
}
