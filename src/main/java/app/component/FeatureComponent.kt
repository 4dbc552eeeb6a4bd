/*
 * Defines a component that attaches to a PrireRaFragment and is built from FeatureDeps; the
 * companion is the default factory and forwards create to a delegate taken once from
 * ComponentFactory.builder().
 */
package app.component

import prirera.PrireRaFragment

interface FeatureComponent {

    fun attach(fragment: PrireRaFragment)

    interface FeatureComponentFactory {
        fun create(deps: FeatureDeps): FeatureComponent
    }

    companion object DefaultFeatureComponentFactory : FeatureComponentFactory {

        private val delegate: FeatureComponentFactory = ComponentFactory.builder()

        override fun create(deps: FeatureDeps): FeatureComponent {
            return delegate.create(deps)
        }
    }
}
