/*
 * Holds an agent, a tag, an optional marker and UTM parameters for tracking. Two instances are
 * equal when all four fields are equal, and the hash code is built from the same four fields.
 */
package app.tracking

import utm.UtmParams

public class TicketTrackInfo(
    val agent: String,
    val tag: String,
    val marker: String?,
    val utm: UtmParams
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketTrackInfo) return false

        if (this.agent != other.agent) return false
        if (this.tag != other.tag) return false
        if (this.marker != other.marker) return false
        if (this.utm != other.utm) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes together with the multiplier 31 in declaration order; a null
        // marker adds 0, so that step just multiplies the running result by 31.
        var result = agent.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + (marker?.hashCode() ?: 0)
        result = 31 * result + utm.hashCode()
        return result
    }

    override fun toString(): String =
        "TicketTrackInfo(agent=$agent, tag=$tag, marker=$marker, utm=$utm)"

}
