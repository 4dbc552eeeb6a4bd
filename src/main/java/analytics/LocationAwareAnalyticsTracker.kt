/*
 * Sends session analytics events that carry the user's city and country. Each send method calls
 * withLocation, which asks GeoLocationComponent for a geo position on the io scheduler, maps it to
 * a pair of English city and country names, and logs the event on the main thread once that pair
 * arrives. Screen density and theme are read inside the callback, so they are taken at logging
 * time rather than at call time. If locating fails or yields nothing, the callback never runs and
 * the event is not sent.
 */
package analytics

import android.graphics.Point
import analytics.notification.NotificationIxreNo
import api.contract.AppConfiguration2
import app.analytics.events3.SessionEvents
import app.analytics.events4.AppHideEvent
import app.analytics.events4.AppInstallEventArg
import app.analytics.events4.AppInstallSuccessEvent
import app.analytics.events4.AppOpenEvent
import app.analytics.events4.SessionErrorEvent
import app.analytics.events4.SessionStartEvent
import app.analytics8.AnalyticsEventLogger
import appinfo.AppInfo
import geo.model.Geo
import geolocation.GeoLocationComponent
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

internal class LocationAwareAnalyticsTracker(
    analyticsEventLogger: AnalyticsEventLogger,
    private val geoLocationComponent: GeoLocationComponent,
    private val appConfigurationRepo: AppConfiguration2,
    private val appEnvironmentRepository: AppInfo
) : BaseAnalyticsTracker(analyticsEventLogger), SessionEvents {

    /**
     * onErrorComplete turns a failed lookup into an empty completion, so nothing is emitted and no
     * error reaches the subscriber.
     */
    private fun loadLocation(): Maybe<Pair<String, String>> {
        return geoLocationComponent
            .locate()
            .geo()
            .toMaybe()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(GeoToLocationMapper)
    }

    /**
     * Each call creates its own SerialDisposable so that the success callback can dispose of this
     * subscription.
     */
    private fun withLocation(callback: (Pair<String, String>) -> Unit) {
        val holder = SerialDisposable()
        val location = loadLocation()
        val listener = LocationDisposingCallback(callback = callback, holder = holder)
        holder.set(location.subscribe(listener))
    }

    override fun sendSessionPromptEvent(deviceModel: String, sourceName: String?, isEnabled: Boolean) {
        withLocation { location ->
            val event =
                AppOpenEvent(location, sourceName, isEnabled, appEnvironmentRepository.screenDensity)
            event.logTimedEvent()
        }
    }

    /**
     * Builds an install argument with installType fixed to "update" and reuses the finish path, so
     * an AppInstallSuccessEvent is logged; deviceModel goes into the argument.
     */
    override fun sendSessionDetailsEvent(agent: String, source: String?, deviceModel: String) {
        val arg = AppInstallEventArg(
            provider = source, installType = "update", agent = agent, deviceModel = deviceModel
        )
        sendSessionFinishEvent(arg)
    }

    override fun sendSessionPageEvent(pageName: String?, section: String?, tab: String?) {
        withLocation { location ->
            SessionErrorEvent(pageName, section, tab, location).logTimedEvent()
        }
    }

    override fun sendSessionSearchEvent(deviceModel: String, sourceName: String?, isEnabled: Boolean) {
        withLocation { location ->
            AppHideEvent(location, sourceName, isEnabled, appEnvironmentRepository.screenDensity).logTimedEvent()
        }
    }

    /**
     * params, screenScale2 and screenSize are captured and sent together with the location once it
     * arrives, along with the theme from AppConfiguration2.
     */
    override fun sendSessionStartEvent(params: NotificationIxreNo?, screenScale2: String?, screenSize: Point) {
        withLocation { location ->
            SessionStartEvent(
                params, location, screenScale2, screenSize,
                appConfigurationRepo.getTheme(), appEnvironmentRepository.screenDensity
            ).logTimedEvent()
        }
    }

    override fun sendSessionFinishEvent(arg: AppInstallEventArg) {
        withLocation { location ->
            AppInstallSuccessEvent(arg, location).logTimedEvent()
        }
    }

    private object GeoToLocationMapper : (Geo) -> Pair<String, String> {

        /**
         * For example, a Geo whose city name en is "Paris" and whose country name en is "France"
         * gives ("Paris", "France"), with the city first.
         */
        override fun invoke(geo: Geo): Pair<String, String> {
            return (geo.city.name.en to geo.country.name.en)
        }
    }

    private class LocationDisposingCallback(private val callback: (Pair<String, String>) -> Unit, private val holder: SerialDisposable) : (Pair<String, String>) -> Unit {

        override fun invoke(onLocation: Pair<String, String>) {
            callback(onLocation)
            // The subscription is disposed once the first location arrives
            holder.get()?.dispose()
        }
    }
}
