/*
 * A subscription flag with an optional contact and topic. Equality and hashing both cover all
 * three fields, so equal instances hash alike.
 */
package booking.model

class Subscription2(
    val isSubscribed: Boolean,
    val pointOfContact: String?,
    val topic: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription2) return false

        if (isSubscribed != other.isSubscribed) return false
        if (pointOfContact != other.pointOfContact) return false
        if (topic != other.topic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSubscribed.hashCode()
        // A null field contributes 0; for example, with both nullable fields null the result is
        // 961 * isSubscribed.hashCode().
        result = 31 * result + (pointOfContact?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subscription(isSubscribed=$isSubscribed, pointOfContact=$pointOfContact, topic=$topic)"
    }
}
