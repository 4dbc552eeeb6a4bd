/*
 * Maps a refund scope to the request string "full" or "partial".
 */
package app.refund3

import app.refund.model.RefundScope

fun RefundScope.toRequestValue(): String =
    when (this) {
        RefundScope.ALL -> "full"
        RefundScope.PARTIALLY -> "partial"
    }
