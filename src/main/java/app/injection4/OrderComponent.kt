/*
 * Dagger component whose only job is to inject BonusHowToFragment, drawing its bindings from an
 * OrderDependencies instance. Callers build it through the companion create, which uses the
 * generated factory.
 */
package app.injection4

import app.bonus.ui.BonusHowToFragment
import dagger.Component

@Component(dependencies = [OrderDependencies::class])
interface OrderComponent {

    fun inject(fragment: BonusHowToFragment)

    @Component.Factory
    interface OrderComponentFactory {

        fun create(deps: OrderDependencies): OrderComponent
    }

    companion object {

        fun create(deps: OrderDependencies): OrderComponent {
            val factory = DaggerOrderComponent.factory()
            return factory.create(deps)
        }
    }
}
