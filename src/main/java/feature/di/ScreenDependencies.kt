/*
 * Lists the five objects a ScreenComponent is created from, referred to by type rather than by
 * property name. A ComponentHolder supplies one such set through the nested provider.
 */
package feature.di

import app.callbacks.TextListener
import app.component.ComponentHolder
import app.rateapp.RateAppComponent
import app.rateapp.data.RateAppRepository
import app.rateapp.ui.RateAppRouter
import reviews.RateAppSettings

interface ScreenDependencies {
    val coreFeature: RateAppRouter
    val travelSearchFeature: RateAppComponent
    val settingsFeature: RateAppRepository
    val bookingFeature: TextListener
    val userFeature: RateAppSettings

    /**
     * Whatever holds the component implements this, so callers can get the dependencies without
     * knowing how they are built.
     */
    interface ScreenDependenciesProvider : ComponentHolder {
        fun getScreenDependencies(): ScreenDependencies
    }
}
