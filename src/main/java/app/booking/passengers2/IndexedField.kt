/*
 * Marker interface shared by per-index field values; it declares no members.
 */
package app.booking.passengers2

interface IndexedField
