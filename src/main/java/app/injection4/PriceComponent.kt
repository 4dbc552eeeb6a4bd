/*
 * Dagger component that injects BonusHistoryFragment, with bindings taken from a PriceDependencies
 * instance. The companion create is the entry point and goes through the generated factory.
 */
package app.injection4

import bonus.history.BonusHistoryFragment
import dagger.Component

@Component(dependencies = [PriceDependencies::class])
interface PriceComponent {

    fun inject(fragment: BonusHistoryFragment)

    @Component.Factory
    interface PriceComponentFactory {

        fun create(deps: PriceDependencies): PriceComponent
    }

    companion object {
        fun create(deps: PriceDependencies): PriceComponent {
            val factory = DaggerPriceComponent.factory()
            return factory.create(deps)
        }
    }
}
