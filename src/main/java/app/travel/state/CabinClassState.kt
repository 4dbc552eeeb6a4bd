/*
 * Cabin class choice with its lowest price. Two states are equal whenever their ids match, even if
 * name or price differ.
 */
package app.travel.state

class CabinClassState(
    val id: String,
    val name: String,
    val minPriceInCents: Long,
    val minPriceText: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A javaClass check rather than "is", so instances of subclasses never equal this class.
        if (javaClass != other?.javaClass) return false

        other as CabinClassState

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

}
