/*
 * Holds three Boolean flags, one per accepted document kind, keyed by property name.
 */
package ru.zenvinex.booking.data.network.model.booking

class AcceptableDocumentsJson(
    val ruPassport: Boolean,
    val intPassport: Boolean,
    val birthCertificate: Boolean
)
