/*
 * The result of a price calculation. It is either unavailable, or it holds the pricing result, the
 * bonus amounts, and a breakdown into per-record ticket prices and paid services.
 */
package app.pricing

import ru.zenvinex.core.main.model.RecordIndex

sealed interface PriceState {

    data object Unavailable : PriceState

    class Available(
        val priceInfo: PricingResult,
        val earnBonusesInfo: BonusInfo,
        val details: Details,
    ) : PriceState {

        class BonusInfo(
            val ticketBonuses: Long,
            val serviceBonuses: Long,
            val welcomeBonusAmount: Long,
        )

        class Details(
            val tickets: Map<RecordIndex, TicketPrice>,
            val paidServices: Collection<PaidService>,
            val isServicesAvailable: Boolean,
        )
    }
}
