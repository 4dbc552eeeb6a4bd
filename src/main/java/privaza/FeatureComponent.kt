/*
 * Declares a component that injects SearchFormComposeFragment; the companion's createComponent
 * builds one from FeatureDependencies via DaggerFeatureComponent.factory(), matching
 * FeatureComponentFactory's signature.
 */
package privaza

import app.injection2.SearchFormComposeFragment

interface FeatureComponent {

    fun inject(fragment: SearchFormComposeFragment)

    interface FeatureComponentFactory {
        fun createComponent(dependencies: FeatureDependencies): FeatureComponent
    }

    companion object {
        fun createComponent(
            dependencies: FeatureDependencies
        ): FeatureComponent {
            return DaggerFeatureComponent.factory()
                .createComponent(
                    dependencies = dependencies
                )
        }
    }
}
