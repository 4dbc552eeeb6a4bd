/*
 * Owns the current TravellerGroup and exposes updates, which emits Unit after every group
 * replacement and after every accepted edit. Subscribers re-read group when it fires. replaceGroup
 * can carry previous input into the new group, matched by age group and order.
 */
package app.traveller2

import app.traveller.CyleRixSize
import app.traveller.resolveAgeGroup
import isocodes.CountryCode
import java.util.LinkedList
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class TravellerInputStore(
    val defaultDocumentCountryCode: CountryCode,
) {
    /**
     * A PublishSubject delivers only to current subscribers and does not replay the last signal.
     */
    private val relay = PublishSubject.create<Unit>()

    val updates: Observable<Unit> = relay

    /**
     * Until replaceGroup runs, this is a group built from CyleRixSize(1, emptyList()) with the
     * default country.
     */
    var group: TravellerGroup = TravellerGroup(
        cyleRixSize = CyleRixSize(1, emptyList()),
        initialDocumentCountryCode = defaultDocumentCountryCode,
    )
        private set

    fun replaceGroup(
        cyleRixSize: CyleRixSize,
        initialDocumentCountryCode: CountryCode = defaultDocumentCountryCode,
        keepInput: Boolean,
    ) {
        val newGroup = TravellerGroup(
            cyleRixSize = cyleRixSize,
            initialDocumentCountryCode = initialDocumentCountryCode,
        )
        if (keepInput) {
            // Example: previous travellers in age groups X, X, Y with a new layout X, X, X, Y. The
            // first two new X entries take the old X inputs in order, the third keeps its
            // defaults, and Y takes the old Y.
            val queuesByAgeGroup = group
                .groupBy { resolveAgeGroup(it.declaredPassengerAge, false) }
                .mapValues { input -> LinkedList(input.value) }
            // Each new traveller takes the next unused previous one of its age group, in order.
            // Extra new travellers, and age groups with no previous traveller, keep their
            // defaults.
            newGroup.updateEach {
                // copyTraveller also overwrites documentCountry, so carried travellers keep their
                // previous country rather than initialDocumentCountryCode.
                queuesByAgeGroup[resolveAgeGroup(declaredPassengerAge, false)]
                    ?.pollFirst()
                    ?.let { prevInput ->
                        copyTraveller(target = this, source = prevInput)
                    }
            }
        }
        // The group is swapped before emitting, so subscribers read the new group; the signal
        // fires even when nothing changed.
        group = newGroup
        relay.onNext(Unit)
    }

    /**
     * Emits only when the group reports that it stored a change.
     */
    fun updateTraveller(
        index: Int,
        block: Traveller.() -> Unit,
    ): Boolean = group.updateTraveller(index, block).also { isUpdated ->
        if (isUpdated) {
            relay.onNext(Unit)
        }
    }


    /**
     * Emits once at most, however many travellers changed.
     */
    fun updateEach(
        block: Traveller.() -> Unit,
    ): Boolean = group.updateEach(block).also { isUpdated ->
        if (isUpdated) {
            relay.onNext(Unit)
        }
    }
}
