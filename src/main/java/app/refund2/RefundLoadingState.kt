/*
 * Holds RefundStrings integer keys for the loading title and description, with defaults.
 */
package app.refund2

import app.refund.strings.RefundStrings

data class RefundLoadingState(
    val title: Int = RefundStrings.refundLoadingTitle,
    val description: Int = RefundStrings.refundLoadingDescription,
)
