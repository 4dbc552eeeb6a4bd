/*
 * Builds the feature component from FeatureDependencies through DaggerFeatureComponent's factory,
 * and inject then fills an OnboardingDialogFragment. create must run before inject can be called.
 */
package feature

import app.onboarding.ui.OnboardingDialogFragment

internal interface FeatureInjector {

    interface Factory {
        fun create(dependencies: FeatureDependencies): FeatureInjector
    }

    fun inject(fragment: OnboardingDialogFragment)

    companion object {
        fun create(
            dependencies: FeatureDependencies,
        ): FeatureInjector = DaggerFeatureComponent.factory().create(dependencies)
    }
}
