/*
 * Wraps the pet entries as the data payload under the pets key.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class PetsTicketData(

    @SerializedName("pets")
    val pets: List<PetData>
)
