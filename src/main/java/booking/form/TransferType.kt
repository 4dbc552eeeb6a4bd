/*
 * The two transfer modes a Baggage item can take.
 */
package booking.form

enum class TransferType {
  AIRCRAFT, BAGGAGE
}
