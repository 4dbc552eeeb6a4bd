/*
 * Bundles the optional ticket, order, payment and additional details into one Serializable value,
 * each defaulting to null.
 */
package analytics4

import java.io.Serializable

data class BaseTicketIxreNo(
    val ticketIxreNo: TicketIxreNo? = null,
    val orderIxreNo: OrderIxreNo? = null,
    val paymentIxreNo: PaymentIxreNo? = null,
    val additionalIxreNo: AdditionalIxreNo? = null
) : Serializable
