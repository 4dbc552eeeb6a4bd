/*
 * Carries a traveller index and a new document number, which may be null.
 */
package app.booking.passengers2

class DocumentNumberChangeAction(val index: Int, val documentNumber: String?) : IndexedField
