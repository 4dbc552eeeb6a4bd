/*
 * Guarantee add-on exposing selection and price through BaseAdditionalService; built without
 * arguments it is unselected and priced at zero.
 */
package ru.zenvinex.api.booking.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

data class GuaranteeJson(
    override val isSelected: Boolean = false,
    @SerializedName("price") override val priceAmount: Long = 0
) : Serializable, BaseAdditionalService
