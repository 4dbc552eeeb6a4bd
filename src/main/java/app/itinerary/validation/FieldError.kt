/*
 * Root of the error hierarchy, tying each error to one passenger field.
 */
package app.itinerary.validation

import app.passenger.PassengerField

sealed class FieldError(val inputField: PassengerField)
