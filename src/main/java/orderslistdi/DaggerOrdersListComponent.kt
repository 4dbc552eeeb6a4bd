/*
 * Builds the orders tab component by hand. A factory creates a Component around
 * OrdersListDependencies, and its inject methods write the view model provider, plus airlinesRepo
 * for the two lists, into the fragments.
 */
package orderslistdi

import app.orders.all.ActualOrdersFragment
import app.orders.all.ArchivedOrdersFragment
import app.orders.all.OrdersAllFragment
import app.orders.list.OrdersViewModel
import javax.inject.Provider

/**
 * OrdersListComponent as Dagger would generate it (the build runs no annotation processing).
 */
internal object DaggerOrdersListComponent {

    /**
     * Each call returns a fresh Factory, and each create call makes a new Component, so two
     * components share no state.
     */
    fun factory(): OrdersListComponent.Factory =
        object : OrdersListComponent.Factory {
            override fun create(deps: OrdersListDependencies): OrdersListComponent = Component(deps)
        }

    private class Component(private val deps: OrdersListDependencies) : OrdersListComponent {

        /**
         * Each get() runs this block again and constructs a new OrdersViewModel from the values
         * deps returns at that moment.
         */
        private val viewModelProvider = Provider {
            OrdersViewModel(
                deps.accountView, deps.ordersPager, deps.ordersAnalytics, deps.appRouter,
                deps.networkState, deps.notificationSettingsRepository, deps.notificationPermissionStore,
                deps.appConfiguration, deps.getBrandUseCase,
            )
        }

        /**
         * All three fragments receive the same provider object, while only the actual and archived
         * lists also get airlinesRepo.
         */
        override fun inject(fragment: OrdersAllFragment) {
            fragment.ordersListViewModelProvider = viewModelProvider
        }

        override fun inject(fragment: ActualOrdersFragment) {
            fragment.airlinesRepo = deps.airlinesRepo
            fragment.ordersListViewModelProvider = viewModelProvider
        }

        override fun inject(fragment: ArchivedOrdersFragment) {
            fragment.airlinesRepo = deps.airlinesRepo
            fragment.ordersListViewModelProvider = viewModelProvider
        }
    }
}
