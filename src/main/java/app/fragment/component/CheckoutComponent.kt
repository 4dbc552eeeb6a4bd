/*
 * Defines a Dagger component built from CheckoutDependencies plus a host Fragment. It injects
 * SeatSelectionFragment and exposes the Dependencies and SearchDependencies contracts.
 */
package app.fragment.component

import androidx.fragment.app.Fragment
import app.screen.factory.Dependencies
import app.seatselection2.SeatSelectionFragment
import dagger.BindsInstance
import dagger.Component
import search.feature.SearchDependencies

@Component(
    dependencies = [CheckoutDependencies::class]
)
interface CheckoutComponent : Dependencies, SearchDependencies {

    @Component.Factory
    interface Builder {
        fun build(
            deps: CheckoutDependencies,
            @BindsInstance fragmentHost: Fragment
        ): CheckoutComponent
    }

    fun inject(fragment: SeatSelectionFragment)

    companion object {

        fun create(deps: CheckoutDependencies, host: Fragment): CheckoutComponent {
            return FragmentComponentFactory.factory()
                .build(deps = deps, fragmentHost = host)
        }
    }
}
