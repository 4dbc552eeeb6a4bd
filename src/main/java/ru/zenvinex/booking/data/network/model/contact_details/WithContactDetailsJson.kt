/*
 * Internal contract exposing a contact details block on implementing JSON models.
 */
package ru.zenvinex.booking.data.network.model.contact_details

internal interface WithContactDetailsJson {
    val details: ContactDetailsJson
}
