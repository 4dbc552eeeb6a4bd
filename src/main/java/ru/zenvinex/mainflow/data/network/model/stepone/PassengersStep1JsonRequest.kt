/*
 * Carries the first-step passenger lists grouped by age category, serialized under the adult,
 * child and infant keys.
 */
package ru.zenvinex.mainflow.data.network.model.stepone

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.stepone.StepOnePassenger
import collections.CollectionUtils

data class PassengersStep1JsonRequest(
    @SerializedName("adult")
    private val adults: List<StepOnePassenger> = CollectionUtils.emptyList(),
    @SerializedName("child")
    private val children: List<StepOnePassenger> = CollectionUtils.emptyList(),
    @SerializedName("infant")
    private val infants: List<StepOnePassenger> = CollectionUtils.emptyList()
) : Serializable {
    /**
     * The counts read list sizes, so an omitted list gives zero. The lists stay private, and Gson
     * still reads them reflectively.
     */
    val adultsCount: Int
        get() = adults.size
    val childrenCount: Int
        get() = children.size
    val infantsCount: Int
        get() = infants.size
}
