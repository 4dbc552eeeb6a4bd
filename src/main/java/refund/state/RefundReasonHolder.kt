/*
 * Wraps a single RefundReason in a read-only holder.
 */
package refund.state

import app.refund.model.RefundReason

class RefundReasonHolder(
    val reason: RefundReason
)
