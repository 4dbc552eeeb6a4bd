/*
 * Identifies a payment system by id and recognises card numbers by a full-string regex match.
 */
package paymentsystem

class PaymentSystem(val id: String, pattern: String) {
    private val regex = Regex(pattern)

    fun matches(pan: String) = regex.matches(pan)

    /**
     * Only id counts for equality and hashing, so systems with equal ids but different patterns
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentSystem

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
