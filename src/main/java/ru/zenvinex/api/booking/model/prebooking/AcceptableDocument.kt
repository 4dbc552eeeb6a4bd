/*
 * Serializable value holding three boolean document flags; equality compares all three.
 */
package ru.zenvinex.api.booking.model.prebooking

import java.io.Serializable

data class AcceptableDocument(
    val ruPassport: Boolean,
    val intPassport: Boolean,
    val birthCertificate: Boolean
) : Serializable
