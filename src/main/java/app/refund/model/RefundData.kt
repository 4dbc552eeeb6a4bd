/*
 * Gathers what an order allows: the ticket operation currently opened, if any, plus availability
 * of refund, exchange, void and other options. Shortcut getters read the most used flags straight
 * from the nested objects. Equality, hash and text form are written by hand over all five fields.
 */
package app.refund.model

class RefundData(
    val openedTicket: TicketOperation?,
    val refundAvailability: RefundAvailability,
    val exchangeAvailability: ExchangeAvailability,
    val voidAvailability: VoidAvailability,
    val otherOptionsAvailability: OtherOptionsAvailability,
) {

    val isAutoRefundAvailable: Boolean
        get() = refundAvailability.isAutoRefundAvailable

    val isRefundAvailable: Boolean
        get() = refundAvailability.isAvailable

    val isExchangeAvailable: Boolean
        get() = exchangeAvailability.isAvailable

    /**
     * Each field is compared with its own equals. The availability classes shown do not override
     * equals, so two instances are equal only when they share the same availability objects and
     * the same opened ticket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundData) return false

        if (openedTicket != other.openedTicket) return false
        if (refundAvailability != other.refundAvailability) return false
        if (exchangeAvailability != other.exchangeAvailability) return false
        if (voidAvailability != other.voidAvailability) return false
        if (otherOptionsAvailability != other.otherOptionsAvailability) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at 0 for a null openedTicket, then folds in each field as 31 * result + hash, in
        // the same order as equals, so equal objects hash alike; for example, with a null ticket
        // the second step is 31 * 0 + refundAvailability.hashCode().
        var result = openedTicket?.hashCode() ?: 0
        result = 31 * result + refundAvailability.hashCode()
        result = 31 * result + exchangeAvailability.hashCode()
        result = 31 * result + voidAvailability.hashCode()
        result = 31 * result + otherOptionsAvailability.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists the fields in declaration order; nested objects print with their own toString.
        return "RefundData(openedTicket=" + openedTicket +
            ", refundAvailability=" + refundAvailability +
            ", exchangeAvailability=" + exchangeAvailability +
            ", voidAvailability=" + voidAvailability +
            ", otherOptionsAvailability=" + otherOptionsAvailability + ")"
    }
}
