/*
 * Carries a traveller index and a new birthdate, which may be null.
 */
package app.booking.passengers2

import java.util.Date

class BirthdateChangeAction(val index: Int, val birthdate: Date?) : IndexedField
