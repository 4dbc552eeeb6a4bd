/*
 * Maps available-action and ticket responses into RefundData. Each action section has its own
 * private mapper that accepts null, and any missing section, sub-object or flag becomes false (or
 * 0L for the void total). A response with null actions therefore reports everything as
 * unavailable. The opened ticket is the first category produced by TicketCategoryMapper, or null
 * when it produces none.
 */
package app.refund.mapping

import app.refund.model.ExchangeAvailability
import app.refund.model.OtherOptionType
import app.refund.model.OtherOptionsAvailability
import app.refund.model.RefundAvailability
import app.refund.model.RefundData
import app.refund.model.VoidAvailability
import ru.zenvinex.refund.data.network.model.ActionsJson
import ru.zenvinex.refund.data.network.model.AvailableActionsJsonResponse
import ru.zenvinex.refund.data.network.model.ExchangeActionJson
import ru.zenvinex.refund.data.network.model.RefundActionJson
import ru.zenvinex.refund.data.network.model.SimpleTicketJson
import ru.zenvinex.refund.data.network.model.TicketsJsonResponse
import ru.zenvinex.refund.data.network.model.VoidActionJson

/**
 * Доступность действий (возврат/обмен/void/доп. опции) и первый билет из ответа.
 * ancillaryServices собирает список доп. опций, статус которых доступен.
 */
class AvailableActionsMapper(
    private val ticketsResponseMapper: TicketCategoryMapper
) {
    /**
     * The actions object may be null. Each helper receives its possibly null section and applies
     * the defaults itself.
     */
    fun map(availableActions: AvailableActionsJsonResponse, ticketsJsonResponse: TicketsJsonResponse)
    = availableActions.actions.let { actions ->
        RefundData(
            openedTicket = ticketsResponseMapper.mapCategories(ticketsJsonResponse).firstOrNull(),
            refundAvailability = refundAction(actions?.refund),
            exchangeAvailability = exchangeAction(actions?.exchange),
            voidAvailability = voidAction(actions?.void),
            otherOptionsAvailability = ancillaryServices(actions)
        )
    }


    /**
     * Options keep a fixed order and unavailable ones are dropped. For example, if only the pets
     * status is available, the list holds just ANIMAL_TRANSFER.
     */
    private fun ancillaryServices(actions: ActionsJson?) = OtherOptionsAvailability(
        listOfNotNull(
            OtherOptionType.SPECIAL_SERVICE.takeIf { actions?.additionalServices.isServiceAvailable() },
            OtherOptionType.CHILD_TICKET.takeIf { actions?.additionalTicket.isServiceAvailable() },
            OtherOptionType.PASSENGER_DATA_CORRECTION.takeIf { actions?.passengerInfoChange.isServiceAvailable() },
            OtherOptionType.ANIMAL_TRANSFER.takeIf { actions?.pets.isServiceAvailable() }
        )
    )

    /**
     * Only the ticket branch is read. If its options are absent, the compelled and voluntary flags
     * are false even when isAvailable is true.
     */
    private fun exchangeAction(action: ExchangeActionJson?) = ExchangeAvailability(
        isAvailable = action?.ticket?.isAvailable ?: false,
        isCompelledAvailable = action?.ticket?.options?.isCompelledAvailable ?: false,
        isVoluntaryAvailable = action?.ticket?.options?.isVoluntaryAvailable ?: false
    )

    /**
     * The ticket and automatic branches are read independently. For example, a null automatic
     * branch with an available ticket gives isAvailable true and all three auto flags false.
     */
    private fun refundAction(action: RefundActionJson?) = RefundAvailability(
        isAvailable = action?.ticket?.isAvailable ?: false,
        isCompelledAvailable = action?.ticket?.options?.isCompelledAvailable ?: false,
        isVoluntaryAvailable = action?.ticket?.options?.isVoluntaryAvailable ?: false,
        isAutoRefundAvailable = action?.automatic?.isAvailable ?: false,
        isAutoCompelledAvailable = action?.automatic?.options?.isCompelledAvailable ?: false,
        isAutoVoluntaryAvailable = action?.automatic?.options?.isVoluntaryAvailable ?: false
    )

    /**
     * Only the automatic branch counts for void. Its refunded total falls back to 0L when absent.
     */
    private fun voidAction(action: VoidActionJson?) = VoidAvailability(
        isAvailable = action?.automatic?.isAvailable ?: false,
        voidRefundedTotal = action?.automatic?.refundedTotalAmount ?: 0L
    )

    /** Доп. услуга доступна, когда её status доступен. */
    private fun SimpleTicketJson?.isServiceAvailable(): Boolean = this?.status?.isAvailable ?: false
}
