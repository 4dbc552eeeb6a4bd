/*
 * Refund request input: category and reason must be passed, though reason may be null, and every
 * other field defaults to false or null.
 */
package app.refund.model

import app.upload.FileToken
import java.util.Date

class RefundRequest2(
    val category: CancellationKind,
    val reason: RefundReason?,
    val cancelSeats: Boolean = false,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val ticketDescription: String? = null,
    val attachmentTokens: List<FileToken>? = null,
)
