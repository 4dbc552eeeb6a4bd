/*
 * Pairs a traveller index with a nullable last name value.
 */
package app.booking.passengers2

class IndexedLastName(val index: Int, val lastName: String?) : IndexedField
