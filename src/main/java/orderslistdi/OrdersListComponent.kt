package orderslistdi

import app.orders.all.ActualOrdersFragment
import app.orders.all.ArchivedOrdersFragment
import app.orders.all.OrdersAllFragment
import dagger.Component

/**
 * The orders tab's component: its fragments get their shared OrdersViewModel (and the lists their
 * airlines) from OrdersListDependencies.
 */
@Component(dependencies = [OrdersListDependencies::class])
interface OrdersListComponent {

    fun inject(fragment: OrdersAllFragment)

    fun inject(fragment: ActualOrdersFragment)

    fun inject(fragment: ArchivedOrdersFragment)

    @Component.Factory
    interface Factory {

        fun create(deps: OrdersListDependencies): OrdersListComponent
    }

    companion object {
        fun create(deps: OrdersListDependencies): OrdersListComponent = DaggerOrdersListComponent.factory().create(deps)
    }
}
