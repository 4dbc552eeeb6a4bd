/*
 * Declares the railway feature component and its factory contract.
 */
package app.railway

import app.orders.di.OrdersComponent
import app.orders.di.OrdersDependencies

interface RailwayFeature : OrdersComponent {
    companion object {
        /**
         * A single factory instance, shared by all callers, builds each component from orders
         * dependencies plus the build-internal flag.
         */
        val factory: FeatureFactory = RailwayFeatureFactory.factory()
    }

    interface FeatureFactory {
        fun create(deps: OrdersDependencies, isBuildInternal: Boolean): OrdersComponent
    }
}
