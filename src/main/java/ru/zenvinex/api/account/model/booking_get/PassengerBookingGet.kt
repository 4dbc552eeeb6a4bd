/*
 * Models a passenger as returned by a booking lookup, adding its tickets and price to the step-two
 * request fields it inherits. Construction maps each lookup field onto the parent's differently
 * named parameters, for example documentNumber to passportNumber and nationality to country.
 */
package ru.zenvinex.api.account.model.booking_get

import app.core.DateUtils
import app.traveller.AgeGroup
import java.io.Serializable
import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.core.main.model.getNetworkString
import ru.zenvinex.core.main.model.getPassengerAgeGroup

/**
 * Last name, first name and document number must be non-null because the !! throws a
 * NullPointerException otherwise; a null gender becomes an empty string, and service requests and
 * document type are always passed as null.
 */
class PassengerBookingGet private constructor(
    val tickets: List<TicketJson>? = null,
    val price: LegacyPrice? = null,
    passengerId: String?,
    middleName: String?,
    birthDate: String?,
    nationality: String?,
    gender: String?,
    ageGroup: String?,
    lastName: String?,
    firstName: String?,
    documentNumber: String?,
    documentExpiry: String?,
    card: TelmeRo?,
    json: PassengerContactJson?
) : PassengerStepTwoRequest(
    id = passengerId,
    birthday = birthDate,
    // Without an explicit age group it is derived from the birth date, falling back to adult
    like = ageGroup ?: birthDate?.let { DateUtils.parseIsoDate(it) }.getPassengerAgeGroup()?.getNetworkString()
    ?: AgeGroup.ADULT.getNetworkString(),
    lastName = lastName!!,
    firstName = firstName!!,
    passportNumber = documentNumber!!,
    passportExpdate = documentExpiry,
    country = nationality,
    middleName = middleName,
    gender = gender.orEmpty(),
    telmeRo = card,
    contacts = json,
    serviceRequests = null,
    documentType = null,
), Serializable
