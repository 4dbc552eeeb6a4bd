/*
 * Splits a flat passenger list into the three age-group lists of StepTwoPassengers. Each passenger
 * is rebuilt as a new request that keeps its personal, document and contact data but drops its id
 * and service requests.
 */
@file:JvmName("StepTwoPassengersKt")

package ru.zenvinex.api.booking.model.steptwo

import app.traveller.AgeGroup
import ru.zenvinex.core.main.model.getNetworkString

/**
 * An empty receiver yields three empty lists.
 */
fun List<PassengerStepTwoRequest>.toPassengersRequest(): StepTwoPassengers {
    val adults: MutableList<PassengerStepTwoRequest> = ArrayList()
    val children: MutableList<PassengerStepTwoRequest> = ArrayList()
    val infants: MutableList<PassengerStepTwoRequest> = ArrayList()

    for (pass in this) {
        val country = pass.country
        val passportNumber = pass.passportNumber
        val birthday = pass.birthday
        val documentType = pass.documentType
        val passportExpdate = pass.passportExpdate

        val ageType = pass.ageType
        // Null gender and names become empty strings because the constructor takes them as
        // non-null.
        val gender = pass.gender ?: ""
        val firstName = pass.firstName ?: ""
        val middleName = pass.middleName
        val lastName = pass.lastName ?: ""

        val telmeRo = pass.telmeRo
        val contacts = pass.contacts

        // A new object is built rather than reusing pass, so the id and service requests of the
        // input are not carried over.
        val p = PassengerStepTwoRequest(
            id = null,
            country = country,
            birthday = birthday,
            like = ageType,
            gender = gender,
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            serviceRequests = null,
            documentType = documentType,
            passportNumber = passportNumber,
            passportExpdate = passportExpdate,
            contacts = contacts,
            telmeRo = telmeRo
        )

        // Matched against each AgeGroup's network string; a passenger whose ageType matches none
        // of them is left out of the result.
        when (ageType) {
            AgeGroup.ADULT.getNetworkString() -> adults.add(p)
            AgeGroup.CHILD.getNetworkString() -> children.add(p)
            AgeGroup.INFANT.getNetworkString() -> infants.add(p)
        }
    }
    // Within each group, passengers keep their input order.
    return StepTwoPassengers(adults, children, infants)
}
