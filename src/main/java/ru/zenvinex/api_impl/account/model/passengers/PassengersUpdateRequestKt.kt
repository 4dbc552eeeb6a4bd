/*
 * Converts account passengers into request passengers field by field; prepareForRequest is the
 * only public entry and keeps the list order.
 */
@file:JvmName("PassengersUpdateRequestKt")

package ru.zenvinex.api_impl.account.model.passengers

import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.milarex.TelmeRo

/**
 * Null when noMiddleName is set or the name is blank, so a middle name of " " is sent as null.
 */
private val Passenger.middleNameIfAvailable
    get() = this.middleName
            .takeUnless { this.noMiddleName }
            .takeUnless { it.isNullOrBlank() }

/**
 * Always exactly one document, built from the passport number and expiry date.
 */
private val Passenger.requestDocs
    get() = listOf(
            RequestPassenger.Document(
                    passportExpdate = passportDateOfExpire,
                    passportNumber = passportNumber
            )
    )

fun List<Passenger>.prepareForRequest() = map { it.toRequestObject() }

private fun Passenger.toRequestObject() = RequestPassenger(
        id = id,
        type = type,
        gender = gender,
        firstName = firstName,
        lastName = lastName,
        middleName = middleNameIfAvailable,
        documentType = documentType?.value.orEmpty(),
        birthday = birthday,
        country = country,
        documents = requestDocs,
        mileageCards = milaRex
)
