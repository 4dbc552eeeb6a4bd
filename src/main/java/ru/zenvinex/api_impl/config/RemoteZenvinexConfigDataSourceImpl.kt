/*
 * Loads remote config in two chained requests. The versions response is mapped into a configs
 * request, and the configs response is mapped into key-value pairs. Those pairs are merged into an
 * in-memory map that getAll exposes. URLs are resolved through HostConfig on every fetch. The
 * subscription is registered with add() so that dispose can clear it.
 */
package ru.zenvinex.api_impl.config

import app.core.SubscriptionHolder
import app.core.Subscriptions
import net.selberex.HostConfig
import io.reactivex.rxkotlin.subscribeBy
import app.provider.RemoteConfigDataSource
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper

private const val GET_CONFIGS_PATH = "settings/get_configs.json"
private const val GET_VERSIONS_PATH = "settings/versions"
private const val RETRY_COUNT = 3L

internal class RemoteZenvinexConfigDataSourceImpl(
    private val configNetworkApi: ConfigNetworkApi,
    private val baseUrlProvider: HostConfig,
    private val configResponseToRequestMapper: ConfigResponseToRequestMapper,
    private val configResponseToParamsMapMapper: ConfigResponseToParamsMapMapper
) : SubscriptionHolder(), RemoteConfigDataSource {

    /**
     * Nothing removes entries. Each successful fetch overwrites matching keys and keeps keys that
     * a newer response lacks.
     */
    private val all: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns the live map, not a copy, so a later fetch changes maps already handed out.
     */
    override fun getAll(): Map<String, String> = all

    /**
     * retry(3) resubscribes the whole chain, so a failure in either request repeats both. That
     * allows up to four attempts before onError runs.
     */
    override fun fetch(onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        val getVersionsUrl = baseUrlProvider.provideUrl(GET_VERSIONS_PATH)
        val getConfigsPath = baseUrlProvider.provideUrl(GET_CONFIGS_PATH)

        // Versions are fetched first; the configs request is built from them
        configNetworkApi.getVersions(getVersionsUrl).flatMap { config ->
            configNetworkApi.getConfigs(
                configResponseToRequestMapper(config),
                getConfigsPath
            )
        }.map { configs ->
            all.putAll(configResponseToParamsMapMapper(configs))
        }.toCompletable()
            .retry(RETRY_COUNT)
            .subscribeBy(onError, onComplete)
            .also { it.add() }

    }

    fun dispose() {
        clear()
    }
}
