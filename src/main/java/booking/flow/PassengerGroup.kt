/*
 * Immutable value with one PassengerRule as its cause, compared by content.
 */
package booking.flow

import app.itinerary.validation.PassengerRule

data class PassengerGroup(val cause: PassengerRule)
