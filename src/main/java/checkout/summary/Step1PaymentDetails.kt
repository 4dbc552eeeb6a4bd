/*
 * Bundles a TotalPrice with its TotalPriceInfo so both travel as one value.
 */
package checkout.summary

import pricing.TotalPriceInfo

internal data class Step1PaymentDetails(
    val totalPrice: TotalPrice,
    val totalPriceInfo: TotalPriceInfo,
)
