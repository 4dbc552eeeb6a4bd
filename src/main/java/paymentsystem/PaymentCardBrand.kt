/*
 * Card brand with an id, a color and a regex that must match the whole card number.
 */
package paymentsystem

class PaymentCardBrand(
    val id: String,
    val color: String,
    pattern: String
) {
    private val regex = Regex(pattern)

    fun matches(pan: String) = regex.matches(pan)
}
