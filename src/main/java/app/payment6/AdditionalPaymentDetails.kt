/*
 * Serializable holder of current and previous screen names, passengers, chosen insurance codes and
 * promo code; those last three may be null.
 */
package app.payment6

import java.io.Serializable

import ru.zenvinex.api.booking.model.steptwo.StepTwoPassengers

data class AdditionalPaymentDetails(
    val currentScreen: String,
    val fromScreen: String,
    val passengers: StepTwoPassengers?,
    val selectedInsuranceCodes: List<String>?,
    val promoCode: String?
) : Serializable
