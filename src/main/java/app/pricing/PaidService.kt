/*
 * Models each paid extra in an order as one subtype that carries its total price, so callers can
 * total or show services the same way through totalPrice. The mapper builds these from cart,
 * insurance and VIP state.
 */
package app.pricing

import app.insurance.state.InsuranceState
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sum

sealed class PaidService {

    abstract val totalPrice: Price

    class Insurance(
        private val prices: Map<InsuranceState.InsuranceCode, Price>,
    ) : PaidService() {

        /**
         * This is computed once, at construction, from the price of every insurance code.
         */
        override val totalPrice: Price = prices.values.sum()
    }

    class ZenreTro(override val totalPrice: Price) : PaidService()
    class Refund(override val totalPrice: Price) : PaidService()
    class Guarantee(override val totalPrice: Price) : PaidService()
    class ZendaRio(override val totalPrice: Price) : PaidService()
    class Meal(override val totalPrice: Price) : PaidService()
    class Baggage(override val totalPrice: Price) : PaidService()
    class SeatSelection(override val totalPrice: Price) : PaidService()
    class RzdBedding(override val totalPrice: Price) : PaidService()
    class VipService(override val totalPrice: Price) : PaidService()
}
