/*
 * Contract for held Event objects: add, list all, remove by id, clear.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.Event

interface EventStore {
    fun addEvent(event: Event)
    fun addEvents(events: List<Event>)
    fun getAll(): List<Event>
    fun clear()
    fun removeEvent(eventId: String)
}
