/*
 * Builds FeatureComponent by hand: inject sets two factories on ItineraryFragment, one for each
 * kind of ItineraryScreenParams, and each factory builds its view model from those params and the
 * FeatureDeps fields.
 */
package app.di17

import app.booking.analytics4.SearchItineraryAnalytics
import itinerary.ui.ItineraryFragment
import itinerary.ui.ItineraryViewModel2
import itinerary.ui.SimpleItineraryViewModel
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams

/**
 * FeatureComponent as Dagger would generate it (the build runs no annotation processing): the
 * itinerary screen gets the factories of both its view models over FeatureDeps.
 */
internal object DaggerFeatureComponent {

    fun factory(): FeatureComponent.FeatureComponentFactory = object : FeatureComponent.FeatureComponentFactory {
        override fun create(deps: FeatureDeps): FeatureComponent = Component(deps)
    }

    private class Component(private val deps: FeatureDeps) : FeatureComponent {
        override fun inject(fragment: ItineraryFragment) {
            fragment.itineraryLegacyViewModelFactory = object : SimpleItineraryViewModel.SimpleItineraryViewModelFactory {
                override fun create(params: ItineraryScreenParams.SimpleItineraryParams) = SimpleItineraryViewModel(
                    params, analytics(), deps.api, deps.storage, deps.airlinesRepo,
                )
            }
            fragment.itineraryViewModelFactory = object : ItineraryViewModel2.ItineraryViewModelFactory {
                // Unlike the simple view model, this one also gets searchSession,
                // permissionStateResetAction and priceFormatter.
                override fun create(params: ItineraryScreenParams.ItineraryParams) = ItineraryViewModel2(
                    params, deps.searchSession, analytics(), deps.api, deps.permissionStateResetAction,
                    deps.storage, deps.airlinesRepo, deps.priceFormatter,
                )
            }
        }

        /**
         * Called anew in each create, so every view model gets its own SearchItineraryAnalytics
         * over the searchSession and analytics that FeatureDeps provides.
         */
        private fun analytics() = SearchItineraryAnalytics(deps.searchSession, deps.analytics)
    }
}
