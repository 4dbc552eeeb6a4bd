/*
 * Static providers for the locale chain: the LocaleApi that the client factory builds for a base
 * URL, a LocaleRemoteSource wrapping it, and a relay for unsubscribe requests.
 */
package localemodule

import app.messages.MessageRelay
import app.settings2.NonEmptyString
import app.unsubscribe.UnsubscribeRequest
import localeapi.LocaleApi
import localeremote.LocaleRemoteSource
import network.client.ApiClientFactory

object LocaleApiModule {
    @JvmStatic
    fun provide(retrofit: ApiClientFactory, baseUrl: NonEmptyString): LocaleApi =
        retrofit.create(baseUrl).create(LocaleApi::class.java)
}

object LocaleRemoteSourceModule {
    @JvmStatic
    fun provide(api: LocaleApi) = LocaleRemoteSource(api)
}

object UnsubscribeRelayModule {
    /**
     * Each call makes a new relay, so sharing one depends on the caller keeping it.
     */
    @JvmStatic
    fun provide() = MessageRelay<UnsubscribeRequest>()
}
