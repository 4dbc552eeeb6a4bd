/*
 * Selectable extra whose selection and price feed BaseAdditionalService; Gson maps JSON keys onto
 * them.
 */
package ru.zenvinex.api.booking.model.prebooking

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

/**
 * Every parameter defaults, giving an unselected, zero-priced instance when built without
 * arguments.
 */
data class ZendaRio(
    @SerializedName("selected")
    override val isSelected: Boolean = false,
    val position: Int? = null,
    @SerializedName("amount")
    override val priceAmount: Long = 0,
    @SerializedName("per_passenger")
    val perPassengerAmount: Long = 0
) : Serializable, BaseAdditionalService
