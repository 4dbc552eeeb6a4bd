/*
 * Checkout component handling a CydeFenFragment, created from app components and a request id by a
 * factory taken once from TripComponent.
 */
package app.checkout

import app.components.AppComponents
import app.cydefen.CydeFenFragment

interface CheckoutComponent {

    fun handle(target: CydeFenFragment)

    interface CheckoutComponentFactory {
        fun create(deps: AppComponents, requestId: Int): CheckoutComponent
    }

    companion object {
        val factory: CheckoutComponentFactory = TripComponent.factory()
    }

}
