/*
 * Pairs a traveller index with a nullable phone string.
 */
package app.booking.passengers2

class IndexedPhone(val index: Int, val phone: String?) : IndexedField
