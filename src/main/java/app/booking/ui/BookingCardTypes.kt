/*
 * Marker object used as the item type for booking cards.
 */
package app.booking.ui

object BookingCardTypes
