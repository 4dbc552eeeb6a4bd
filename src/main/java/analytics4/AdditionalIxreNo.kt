/*
 * Holds extra purchase details for a ticket: carrier, fare flags, segment strings, bonus count and
 * payment type.
 */
package analytics4

import app.payment6.PaymentAdditionalDetails
import java.io.Serializable

data class AdditionalIxreNo(
    val platingCarrier: String?,
    val isSmartSplit: Boolean,
    val isCharter: Boolean,
    val isSpecialFare: Boolean,
    val segments: List<String>,
    val additionalServicesDetails: List<PaymentAdditionalDetails>?,
    val bonusCount: Long,
    val paymentType: String?
) : Serializable
