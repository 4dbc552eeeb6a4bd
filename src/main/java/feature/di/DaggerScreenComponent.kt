/*
 * Hands each of the three rate-app fragments a factory for its view model, all built from one
 * ScreenDependencies. factory() makes the ScreenComponentFactory, create wraps the dependencies in
 * a component, and each bind method sets one fragment's factory.
 */
package feature.di

import app.navigation8.RateAppFragment
import app.rateapp2.RateAppReviewFragment
import app.rateapp2.RateAppViewModel
import app.ui2.ViewModelFactory
import enums.ScreenTab
import rateapp2.RateAppThanksFragment
import rateapp2.RateAppThanksViewModel

/**
 * ScreenComponent as Dagger would generate it (the build runs no annotation processing): each
 * rate-app screen gets the factory of its view model over ScreenDependencies.
 */
internal object DaggerScreenComponent {

    fun factory(): ScreenComponent.ScreenComponentFactory = object : ScreenComponent.ScreenComponentFactory {
        override fun create(deps: ScreenDependencies): ScreenComponent = Component(deps)
    }

    private class Component(private val deps: ScreenDependencies) : ScreenComponent {
        override fun bindNavigation(fragment: RateAppReviewFragment) {
            // fromSource is given at create time, so one factory serves whichever tab opened the
            // screen.
            fragment.viewModelFactory = object : RateAppViewModel.Factory {
                override fun create(fromSource: ScreenTab) =
                    RateAppViewModel(deps.coreFeature, deps.settingsFeature, deps.bookingFeature, fromSource)
            }
        }

        override fun bindViewModel(fragment: RateAppFragment) {
            fragment.viewModelProviderFactory = object : app.navigation8.RateAppViewModel.ViewModelFactory {
                // This is a different RateAppViewModel, from app.navigation8, and it is built with
                // the travel search and user features instead of settings.
                override fun create(fromSource: ScreenTab) = app.navigation8.RateAppViewModel(
                    deps.coreFeature, deps.travelSearchFeature, deps.userFeature, deps.bookingFeature, fromSource,
                )
            }
        }

        override fun bindEvents(fragment: RateAppThanksFragment) {
            // The thanks screen needs only the core feature and no source tab.
            fragment.viewModelFactory = ViewModelFactory(RateAppThanksViewModel::class.java) {
                RateAppThanksViewModel(deps.coreFeature)
            }
        }
    }
}
