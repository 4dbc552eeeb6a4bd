/*
 * Groups cabin class, booking tag and booking agent with a CyleRixSize into value objects
 * describing a search.
 */
package booking5

import aggregate.ValueObject
import app.traveller.CyleRixSize
import ru.zenvinex.core.main.model.CabinClass

class SearchParams(
    val options: SearchOptions2,
    val cyleRixSize: CyleRixSize
) : ValueObject {
    class SearchOptions2(
        val cabinClass: CabinClass,
        val bookingTag: String,
        val bookingAgent: String,
    ) : ValueObject
}
