package orderslistdi

import di.ComponentHolder

/**
 * What the orders tab (OrdersAllFragment) takes from its host.
 */
interface OrdersListDependencies {

    /** The orders tab's host: a parent fragment, MainActivity or the application. */
    interface Provider : ComponentHolder {
        fun provideOrdersListDependencies(): OrdersListDependencies
    }
}
