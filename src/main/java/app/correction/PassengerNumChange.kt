/*
 * Payload holding the new title number, which may be null when sent.
 */
package app.correction

class PassengerNumChange(val passengerNum: Int?) : CorrectionChange
