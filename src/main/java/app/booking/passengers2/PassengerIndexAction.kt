/*
 * Indexed action carrying only an index, with no field value.
 */
package app.booking.passengers2

class PassengerIndexAction internal constructor(val index: Int) : IndexedField
