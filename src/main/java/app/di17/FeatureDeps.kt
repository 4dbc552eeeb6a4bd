package app.di17

import api.contract.AppConfiguration2
import app.marketing.PermissionStateResetAction
import app.format.PriceFormatter
import app.search.filters.SearchViewModel
import airlines.AirlinesRepo
import app.itinerary.ItineraryAnalytics
import itinerary.navigation.ItineraryNavigationService
import di.ComponentHolder

/**
 * Зависимости фичи.
 *
 * Это тот контракт, который [FeatureComponent] получает как
 * `dependencies = [FeatureDeps::class]`.
 */
interface FeatureDeps {
    /**
     * Dagger exposes each property of this interface to the component graph as a provided
     * dependency.
     */
    val permissionStateResetAction: PermissionStateResetAction
    val priceFormatter: PriceFormatter

    val analytics: ItineraryAnalytics

    val airlinesRepo: AirlinesRepo

    val api: AppConfiguration2

    val searchSession: SearchViewModel

    val storage: ItineraryNavigationService
    /**
     * Lets a ComponentHolder hand these dependencies to the itinerary screen.
     */
    interface Provider : ComponentHolder {
        fun provideDeps(): FeatureDeps
    }
}
