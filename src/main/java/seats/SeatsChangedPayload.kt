/*
 * Implements Payload with a map from Int keys to PassengerItem values. Equality and hash follow
 * only the map's entries, so two payloads with equal entries compare equal whatever the order in
 * which the entries were added.
 */
package seats

import passenger.PassengerItem
import adapter.Payload

class SeatsChangedPayload(
    var changedPassengerItemsList: Map<Int, PassengerItem>,
) : Payload {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatsChangedPayload) return false

        if (changedPassengerItemsList != other.changedPassengerItemsList) return false

        return true
    }

    override fun hashCode(): Int {
        return changedPassengerItemsList.hashCode()
    }

    override fun toString(): String {
        return "SeatsChangedPayload(changedPassengerItemsList=$changedPassengerItemsList)"
    }
}
