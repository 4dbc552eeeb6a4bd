package analytics

import java.util.Date

/**
 * What the VIP status events say about the account: its id, e-mail, where the event came from,
 * the subscription's end and its tariff token.
 */
data class AccountSession(
    val accountId: String?,
    val token: String?,
    val email: String?,
    val source: String,
    val dateTill: Date?,
)
