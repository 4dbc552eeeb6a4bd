/*
 * Contract for the values a host supplies to the online-registration screen: four objects typed as
 * shown, plus a provider interface that the fragment looks up at runtime.
 */
package app.guarantee

import app.component.ComponentHolder
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import featureapi.FeatureApi

interface OblaVoOnlineRegDependencies {

    val networkConfig: LocalizationSettingProvider

    val storage: AppRouter

    val navigator: PriceFormatter

    val jsonConfig: FeatureApi

    /**
     * Implemented by a parent fragment, activity or application so that the fragment's lazy
     * component can find it.
     */
    interface DependenciesProvider : ComponentHolder {
        fun getDependencies32(): OblaVoOnlineRegDependencies
    }
}
