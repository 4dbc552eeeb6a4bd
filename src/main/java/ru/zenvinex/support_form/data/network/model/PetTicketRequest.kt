/*
 * Support-ticket request with category pets that sends PetsTicketData as data with a null
 * description and null attachment tokens.
 */
package ru.zenvinex.support_form.data.network.model

class PetTicketRequest(
    authToken: String,
    bookingToken: String,
    data: PetsTicketData,
    lang: String,
    country: String
):BaseCreateTicketRequest<PetsTicketData>(
    authToken = authToken,
    bookingToken = bookingToken,
    category = "pets",
    data = data,
    description = null,
    attachmentTokens = null,
    lang = lang,
    country = country,
)
