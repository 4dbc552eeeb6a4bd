/*
 * Wires the onboarding dialog's view model by hand. factory() gives a FeatureInjector.Factory,
 * whose create wraps the FeatureDependencies in a component. inject then hands the dialog a
 * ViewModelFactory that builds an OnboardingViewModel from those dependencies.
 */
package feature

import app.onboarding.ui.OnboardingDialogFragment
import app.ui2.ViewModelFactory
import onboarding2.OnboardingViewModel

/**
 * FeatureInjector as Dagger would generate it (the build runs no annotation processing): the
 * onboarding dialog gets a factory of its view model over FeatureDependencies.
 */
internal object DaggerFeatureComponent {

    fun factory(): FeatureInjector.Factory = object : FeatureInjector.Factory {
        // Each create call makes a new component; nothing is cached between calls.
        override fun create(dependencies: FeatureDependencies): FeatureInjector = Component(dependencies)
    }

    /**
     * Holds only the dependencies and keeps no other state.
     */
    private class Component(private val deps: FeatureDependencies) : FeatureInjector {
        override fun inject(fragment: OnboardingDialogFragment) {
            // The arguments must follow the order of OnboardingViewModel's constructor, and every
            // value comes straight from deps with no conversion.
            fragment.viewModelFactory = ViewModelFactory(OnboardingViewModel::class.java) {
                OnboardingViewModel(
                    deps.router,
                    deps.onboardingActions,
                    deps.resources,
                    deps.localizationUnitAction,
                    deps.geoPermissionHandler,
                    deps.languagesProvider,
                    deps.currencyListSupplier,
                    deps.currencySignMapper,
                    deps.appInfo,
                    deps.getBrandUseCase,
                    deps.localizationFlowProvider,
                    deps.changeLanguage,
                    deps.changeCurrency,
                    deps.geoUnitAction,
                    deps.callback,
                    deps.notificationPermissionStore,
                    deps.notificationSettingsRepository,
                    deps.appLog,
                    deps.appIconResources,
                )
            }
        }
    }
}
