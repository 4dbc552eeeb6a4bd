/*
 * Pairs a traveller index with a nullable middle name value.
 */
package app.booking.passengers2

class IndexedMiddleName(val index: Int, val middleName: String?) : IndexedField
