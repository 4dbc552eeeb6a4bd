/*
 * Groups passengers into adult, child and infant lists, serialized under those JSON keys.
 */
package ru.zenvinex.api.booking.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StepTwoPassengers(
    @SerializedName("adult")
    val adults: List<PassengerStepTwoRequest>,
    @SerializedName("child")
    val children: List<PassengerStepTwoRequest>,
    @SerializedName("infant")
    val infants: List<PassengerStepTwoRequest>
): Serializable {
    /**
     * Total across all three groups; for example, 2 adults, 1 child and 0 infants give 3.
     */
    val count: Int
        get() = adults.size + children.size + infants.size
}
