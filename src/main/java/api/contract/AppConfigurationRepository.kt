/*
 * Builds an app configuration from config state snapshots, keeps the latest one in a
 * BehaviorSubject and publishes a new one on each state change. AppConfiguration calls made on
 * this object go through a dynamic proxy to whatever snapshot the subject holds at that moment.
 * Banking, theme and flag calls go to the injected repositories. The subject is filled
 * synchronously in init before any subscription, so reads after construction find a value.
 */
package api.contract

import android.app.Application
import java.lang.reflect.Proxy
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.provider.ConfigStateSource
import ru.zenvinex.config.data.model.ConfigState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class AppConfigurationRepository(
    configRepo: ConfigStateSource,
    private val bankingRepo: BankingRepository,
    private val decorConfigRepo: AppThemeStore,
    private val permissionsConfigRepo: MutableFlag,
    app: Application,
    private val isBuildInternal: Boolean,
    private val configSubject: BehaviorSubject<AppConfiguration> = BehaviorSubject.create(),
) : AppConfiguration2,
    AppConfiguration by forwardingTo({ configSubject.value!! }),
    BankingRepository by bankingRepo,
    AppThemeStore by decorConfigRepo,
    MutableFlag by permissionsConfigRepo,
    Subscriptions {

    private val disposables = SubscriptionHolder()
    // Created once and shared by every configuration that createConfig builds.
    private val decorator = GooglePlayChecker(app)

    init {
        // Seeding first keeps the non-null reads in appConfig and the proxy from failing before
        // the observable emits.
        configSubject.onNext(createConfig(configRepo.getConfigStates()))
        // Rebuild the configuration on every config state change and publish it
        configRepo.getConfigStateObservable()
            .map { createConfig(it) }
            .observeOn(Schedulers.computation())
            .subscribe { value ->
                configSubject.onNext(value)
            }
            .add()
    }

    // Each call returns a new AppConfigurationImpl. Only the state map differs between calls,
    // since decorator and isBuildInternal are fixed.
    private fun createConfig(config: Map<String, ConfigState>): AppConfigurationImpl {
        return AppConfigurationImpl(
            decorator,
            config,
            isBuildInternal
        )
    }

    // Returns the snapshot current at read time. A caller holding it will not see later updates,
    // unlike members reached through the proxy.
    override val appConfig: AppConfiguration
        get() = configSubject.getValue()!!

    override val configObservable: Observable<out AppConfiguration> get() = configSubject

    override fun observeConfig(): Observable<out AppConfiguration> = configSubject

    // Keeps the init subscription in disposables, owned by this repository.
    override fun Disposable.add() {
        disposables.add(this)
    }
}

/** An AppConfiguration whose every flag is read from the snapshot [current] gives at that moment. */
private fun forwardingTo(current: () -> AppConfiguration): AppConfiguration =
    Proxy.newProxyInstance(AppConfiguration::class.java.classLoader, arrayOf(AppConfiguration::class.java)) { _, method, args ->
        method.invoke(current(), *(args ?: emptyArray()))
    } as AppConfiguration
