/*
 * Serializable meal offer whose equality and hash use only id. Two meals with the same offer id
 * but a different price, name or text are therefore treated as equal, for example in sets.
 */
package app.additions.meal

import ancillary4.ProductOffer
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

data class Meal(
    val id: ProductOffer.OfferId,
    val name: String,
    val price: Price,
    val priceText: String,
    val preSelected: Boolean,
) : Serializable {
    override fun equals(other: Any?): Boolean = other is Meal && id == other.id
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String =
        "Meal(id=$id, name=$name, price=$price, priceText=$priceText, preSelected=$preSelected)"
}
