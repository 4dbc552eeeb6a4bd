package app.booking.passengers2

/**
 * Identifies the traveller slot by index.
 */
class SelectPassengerAction(val index: Int) : IndexedField
