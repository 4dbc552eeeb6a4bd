/*
 * Singleton event whose equality is by type, with a fixed hash code and a constant string form.
 */
package app.itinerary3

import search.model.BaseSearchModel

object ItineraryCreatedEvent : BaseSearchModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ItineraryCreatedEvent
    }

    override fun hashCode(): Int = 146668717

    override fun toString(): String = "ItineraryCreated"
}
