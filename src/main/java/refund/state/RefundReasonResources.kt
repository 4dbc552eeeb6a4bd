/*
 * Maps each refund reason to its string resource id in RefundStrings.
 */
package refund.state

import app.refund.model.RefundReason
import app.refund.strings.RefundStrings

fun RefundReason.stringRes(): Int {
    // The when is used as an expression and has no else branch, so a new RefundReason value stops
    // compilation until it is mapped here.
    return when (this) {
        RefundReason.FLIGHT_CANCELLATION -> RefundStrings.reasonFlightCancellation
        RefundReason.FLIGHT_DELAY -> RefundStrings.reasonFlightDelay
        RefundReason.COUNTRY_BAN -> RefundStrings.reasonCountryBan
        RefundReason.PASSENGER_ILLNESS -> RefundStrings.reasonPassengerIllness
        RefundReason.DEATH -> RefundStrings.reasonDeath
        RefundReason.VISA_REFUSAL -> RefundStrings.reasonVisaRefusal
    }
}
