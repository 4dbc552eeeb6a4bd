/*
 * Groups the price-subscription toggle, its currency list and the price-change dialog toggle.
 */
package api.contract

interface PriceFeatures {
    val isPriceSubAvailable: Boolean
    val availablePriceSubscriptionsCurrencies: List<String>
    val isPriceChangedDialogEnabled: Boolean
}
