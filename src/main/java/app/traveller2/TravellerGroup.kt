/*
 * Holds a fixed list of travellers built from a CyleRixSize and gives callers only copies. The
 * only way to change a stored traveller is updateTraveller. It runs a block on a copy and keeps
 * the result only when accepted.
 */
package app.traveller2

import app.traveller.CyleRixSize
import app.traveller.resolveAgeGroup
import isocodes.CountryCode

class TravellerGroup internal constructor(
    val cyleRixSize: CyleRixSize,
    private val initialDocumentCountryCode: CountryCode,
) : Iterable<Traveller> {

    /**
     * One traveller per entry of cyleRixSize, indexed by position, all starting with the same
     * document country.
     */
    private val travellers: ArrayList<Traveller> = cyleRixSize
        .mapIndexedTo(ArrayList(cyleRixSize.totalSize)) { index, passengerAge ->
            Traveller(
                index = index,
                declaredPassengerAge = passengerAge,
                documentCountry = initialDocumentCountryCode,
            )
        }

    // Return copy
    fun getTraveller(index: Int): Traveller {
        // Reassigning fields on the returned copy never affects the stored traveller.
        return travellers[index].copy()
    }

    fun updateTraveller(
        index: Int,
        block: Traveller.() -> Unit,
    ): Boolean {
        // An index outside 0 until the list size throws IndexOutOfBoundsException.
        val traveller = travellers[index]
        val updated = traveller.copy().apply(block)

        val oldAgeGroup = resolveAgeGroup(traveller.declaredPassengerAge, false)
        val newAgeGroup = resolveAgeGroup(updated.declaredPassengerAge, false)

        // Accepts only a real change, as judged by data class equality, that keeps the index and
        // age group. The return value tells the caller whether to notify.
        return if (
            newAgeGroup == oldAgeGroup &&
            updated.index == traveller.index &&
            updated != traveller
        ) {
            // Storing a fresh copy means a reference to the block's receiver does not alias the
            // stored entry.
            travellers[index] = updated.copy()
            true
        } else {
            false
        }
    }

    /**
     * map runs the block on every traveller before any checks for a change, so no update is
     * skipped after the first true.
     */
    fun updateEach(block: Traveller.() -> Unit): Boolean =
        travellers.indices
            .map { index -> updateTraveller(index, block) }
            .any { isUpdated -> isUpdated }

    // Return shallow copies
    override fun iterator(): Iterator<Traveller> =
        travellers.map { traveller -> traveller.copy() }.iterator()
}
