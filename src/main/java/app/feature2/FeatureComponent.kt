/*
 * Dagger component whose only input is a FeatureDependencies instance; it injects
 * SettingsFragment, and the companion create builds it through the Dagger-generated factory.
 */
package app.feature2

import app.injection.SettingsFragment
import dagger.Component

@Component(
    dependencies = [
        FeatureDependencies::class,
    ],
)
interface FeatureComponent {
    fun inject(siftFragment: SettingsFragment)

    @Component.Factory
    interface FeatureComponentFactory {
        fun create(deps: FeatureDependencies): FeatureComponent
    }

    companion object {
        fun create(deps: FeatureDependencies): FeatureComponent {
            return DaggerFeatureComponent.factory().create(deps)
        }
    }

}
