/*
 * The two packing kinds a Baggage item can have.
 */
package booking.form

enum class CarryingType { SOFT, HARD }
