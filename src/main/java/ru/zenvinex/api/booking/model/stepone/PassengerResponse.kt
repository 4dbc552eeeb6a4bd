/*
 * Extends the step-one passenger with an age type, a server id and service requests, and adds the
 * id to equality and hashing. The companion builds passenger counts by mapping each passenger to
 * its age type and counting those values.
 */
package ru.zenvinex.api.booking.model.stepone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.api.booking.model.PassengersCountJson.Companion.passengersCount
import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.core.main.utils.anyMatch

open class PassengerResponse(
    @SerializedName("like")
    val ageType: String,
    gender: String,
    firstName: String,
    lastName: String,
    middleName: String?,
    birthday: String?,
    documentType: String?,
    passportNumber: String?,
    passportExpdate: String?,
    telmeRo: TelmeRo?,
    contacts: PassengerContactJson?,
    @SerializedName("id")
    private val mId: String?,
    country: String?,
    var serviceRequests: List<ServiceRequestPassenger>?,
) : StepOnePassenger(
    accountPassengerId = null,
    gender = gender,
    firstName = firstName,
    lastName = lastName,
    middleName = middleName,
    birthday = birthday,
    country = country,
    documentType = documentType,
    passportNumber = passportNumber,
    passportExpdate = passportExpdate,
    contacts = contacts,
    telmeRo = telmeRo,
), Serializable {

    /**
     * A null id reads as an empty string, so equality and hashing treat a missing id and an empty
     * one alike.
     */
    val id: String
        get() = mId.orEmpty()

    /**
     * True when at least one service request has the meal category.
     */
    val hasMealService: Boolean
        get() = serviceRequests.anyMatch { it.isMeal }

    override fun hashCode() =
        super.hashCode() * 31 + id.hashCode()

    /**
     * The base fields must match first, and because the base check compares exact runtime classes,
     * a PassengerResponse never equals a plain StepOnePassenger.
     */
    override fun equals(other: Any?) =
        super.equals(other) && other is PassengerResponse && id == other.id

    companion object {
        /**
         * A null list yields a default PassengersCountJson instead of counts.
         */
        fun getCount(passengers: List<PassengerResponse>?): PassengersCountJson = passengers
            ?.map { it.ageType }
            ?.passengersCount
            ?: PassengersCountJson()
    }
}
