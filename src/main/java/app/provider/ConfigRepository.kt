/*
 * Merges remote configuration from two fetched sources and publishes the merged map once both have
 * loaded. setFetchErrorHandler starts both fetches, and each successful fetch pushes a marker
 * object into eventSubject. The zip built in init pairs a CloudSource marker with a DirectSource
 * marker and then emits getConfigParams into configSubject. The first fetch error from either
 * source terminates eventSubject, and the zip passes that error on to configSubject.
 */
package app.provider

import app.core.SubscriptionHolder
import app.core.Subscriptions
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * [ConfigRepository] - данный класс содержит в себе [cloudSource] и [backendSource], в которых хранятся настроечные данные.
 *
 * Когда в [eventSubject] приходят события загрузки обоих источников, происходит обновление настроек конфигурации.
 *
 */
class ConfigRepository(
    cloudConfigDataSource: RemoteConfigDataSource,
    zenvinexConfigDataSource: RemoteConfigDataSource
) : ConfigDataSource, Subscriptions {
    private val cloudSource: RemoteConfigDataSource = cloudConfigDataSource

    private val backendSource: RemoteConfigDataSource = zenvinexConfigDataSource

    private val subscriptions = SubscriptionHolder()

    private val configSubject = BehaviorSubject.create<Map<String, String>>()

    private val eventSubject = BehaviorSubject.create<Any>()

    init {
        // zip pairs markers one-to-one, so nothing is emitted until each type has arrived; a later
        // round emits again only after both sources complete again.
        Observables.zip(
            eventSubject.ofType<CloudSource>(),
            eventSubject.ofType<DirectSource>()
        )
            .subscribeBy(
                onNext = {
                    configSubject.onNext(getConfigParams())
                },
                onError = {
                    configSubject.onError(it)
                }
            )
            .add()
    }

    override fun setFetchErrorHandler(onFetchError: (Throwable) -> Unit) {
        cloudSource.fetch(
            onComplete = {
                eventSubject.onNext(CloudSource)
            },
            onError = {
                onFetchError(it)
                if (!eventSubject.hasThrowable()) eventSubject.onError(it)
            }
        )
        backendSource.fetch(
            onComplete = {
                eventSubject.onNext(DirectSource)
            },
            onError = {
                if (!eventSubject.hasThrowable()) eventSubject.onError(it)
            }
        )
    }

    override fun Disposable.add() {
        subscriptions.add(this)
    }

    /**
     * Map plus keeps the right-hand entry, so backend values win over cloud values for equal keys.
     */
    override fun getConfigParams(): Map<String, String> =
        (cloudSource.getAll() + backendSource.getAll()) as MutableMap<String, String>

    override fun getConfigObservable() = configSubject
}
