/*
 * A single stateless object used as the item type for the action row.
 */
package app.booking.holder

object PlaceholderHolder
