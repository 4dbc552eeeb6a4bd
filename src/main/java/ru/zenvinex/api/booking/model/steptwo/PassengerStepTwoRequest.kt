/*
 * Extends the step-one passenger response for the second booking step by passing each constructor
 * argument to the matching PassengerResponse field, with like becoming ageType and id becoming
 * mId. The confirmation properties all read the segment statuses of the first meal service request
 * whose confirmations carry itinerary segments. One maps those statuses to the Confirmation enum,
 * one counts the confirmed ones, and one counts them all. Each getter recomputes its value on
 * every read, so the results follow any change in the service requests.
 */
package ru.zenvinex.api.booking.model.steptwo

import app.core.DateUtils
import java.io.Serializable
import java.util.Date
import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.api.booking.model.stepone.ServiceRequestPassenger
import ru.zenvinex.core.main.utils.equalsIgnoreCase

open class PassengerStepTwoRequest(
    id: String? = null,
    country: String?,
    birthday: String?,
    like: String,
    gender: String,
    firstName: String,
    lastName: String,
    middleName: String?,
    serviceRequests: List<ServiceRequestPassenger>?,
    documentType: String?,
    passportNumber: String?,
    passportExpdate: String?,
    contacts: PassengerContactJson?,
    telmeRo: TelmeRo?,
): PassengerResponse(
    ageType = like,
    gender = gender,
    firstName = firstName,
    lastName = lastName,
    middleName = middleName,
    birthday = birthday,
    documentType = documentType,
    passportNumber = passportNumber,
    passportExpdate = passportExpdate,
    telmeRo = telmeRo,
    contacts = contacts,
    serviceRequests = serviceRequests,
    mId = id,
    country = country
), Serializable {

    enum class Confirmation {
        NONE, PENDING, CONFIRMED, REJECTED
    }

    // Segment statuses of the first meal request that carries them
    private val confirmationsSegments: List<String>?
        get() = serviceRequests.orEmpty()
            .firstOrNull { it.isMeal && it.confirmations?.itinerarySegments != null }
            ?.confirmations?.itinerarySegments

    /**
     * Parsed with DateUtils.parseIsoDate; it is null whenever birthday is null.
     */
    val birthDate: Date?
        get() = birthday?.let { DateUtils.parseIsoDate(it) }

    /**
     * Segments keep their order, and matching is exact and lower-case, so any other spelling, such
     * as "Confirmed", maps to NONE.
     */
    val confirmationsAsConfirmations: List<Confirmation>?
        get() = confirmationsSegments?.map {
            when (it) {
                "confirmed" -> Confirmation.CONFIRMED
                "pending" -> Confirmation.PENDING
                "rejected" -> Confirmation.REJECTED
                else -> Confirmation.NONE
            }
        }

    /**
     * Zero when no meal request carries segments.
     */
    val numberOfConfirmedSegments: Int
        get() =  confirmationsSegments?.count { it equalsIgnoreCase "CONFIRMED" } ?: 0

    /**
     * For example, segments confirmed, pending, confirmed give 3 here.
     */
    val totalConfirmationsCount: Int
        get() =  confirmationsSegments?.size ?: 0
}
