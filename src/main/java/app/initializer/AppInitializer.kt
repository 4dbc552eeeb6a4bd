/*
 * Runs one-time app startup work: routes config fetch errors to analytics, starts the location and
 * analytics session streams, refreshes the account, sends a session start event and keeps
 * analytics global params in step with the Google Pay config flag. Each subscription goes into one
 * SubscriptionHolder through the Disposable.add extension. The display size and applied config
 * states are read at construction, before initialize is called.
 */
package app.initializer

import account.session.AccountView
import android.app.Application
import api.contract.AppConfiguration
import app.analytics.events3.SessionEvents
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.ext2.getDisplaySize
import app.provider.ConfigStateSource
import geolocation.GeoLocationComponent
import ru.zenvinex.analytics.kb.ZenvinexAnalytics
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class AppInitializer internal constructor(
    private val appAnalytics: SessionEvents,
    private val analytics: AnalyticsService,
    private val account: AccountView,
    private val geoLocationComponent: GeoLocationComponent,
    private val zenvinexAnalytics: ZenvinexAnalytics,
    private val appConfigurationRepo: AppConfiguration,
    private val connectivityMonitor: NetworkState,
    private val configRepo: ConfigStateSource,
    application: Application

) : Initializable, Subscriptions {

    private var initialized = false
    private val disposables = SubscriptionHolder()
    private val screenSize = application.getDisplaySize()
    private val configSettings = configRepo.applyConfigStates()

    override fun Disposable.add() {
        disposables.add(this)
    }

    override fun initialize() {
        // The flag is set only after the earlier steps finish, so a repeat call returns at once,
        // but a call that threw midway leaves it false and reruns everything.
        if (initialized) return

        configRepo.setFetchErrorHandler(analytics::sendErrorEvent)

        geoLocationComponent.locationComponent
            .locationState.subscribe()
            .add()

        zenvinexAnalytics.observeSession().subscribe().add()

        account.refresh()
        account.hideLoader()

        appAnalytics.sendSessionStartEvent(
            null,
            connectivityMonitor.status,
            screenSize
        )

        initialized = true

        subscribeToGooglePayFlag()
    }

    private fun subscribeToGooglePayFlag() {
        appConfigurationRepo
            .configObservable
            .observeOn(Schedulers.io())
            .subscribe { conf ->
                val globalParams = mapOf("android_googlepay_enabled" to conf.isGooglePayEnabled)
                // Each config emission, handled on the io scheduler, replaces the global params
                // with a one-entry map holding the Google Pay flag.
                analytics.setGlobalParams(globalParams)
            }
            .add()
    }
}
