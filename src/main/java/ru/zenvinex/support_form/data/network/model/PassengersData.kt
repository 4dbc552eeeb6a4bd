/*
 * Wraps the passenger changes as the data payload under the passengers key.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class PassengersData(

    @SerializedName("passengers")
    val passengers: List<PassengerInfoChangeData>
)
