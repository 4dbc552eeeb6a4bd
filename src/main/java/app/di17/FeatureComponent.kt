/*
 * Builds a Dagger component that gets its dependencies from a FeatureDeps instance and injects
 * ItineraryFragment; callers obtain it through the companion create.
 */
package app.di17

import dagger.Component
import itinerary.ui.ItineraryFragment

/**
 * Dagger-компонент фичи, получающий зависимости из [FeatureDeps].
 *
 * Создаётся через [create].
 */
@Component(dependencies = [FeatureDeps::class])
interface FeatureComponent {
    @Component.Factory
    interface FeatureComponentFactory {
        fun create(deps: FeatureDeps): FeatureComponent
    }

    // --- Inject targets --------------------------------------------------

    fun inject(fragment: ItineraryFragment)

    companion object {
        // DaggerFeatureComponent is generated by Dagger from this interface during annotation
        // processing.
        fun create(deps: FeatureDeps): FeatureComponent =
            DaggerFeatureComponent.factory().create(deps)
    }
}
