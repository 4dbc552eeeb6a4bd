/*
 * Support-ticket request with category additional_ticket that forwards the caller's description
 * and non-null attachment token list, unlike the pets, services and passenger-info requests.
 */
package ru.zenvinex.support_form.data.network.model

class AdditionalTicketRequest(
    authToken: String,
    bookingToken: String,
    data: AdditionalTicketData,
    description: String,
    attachmentTokens: List<String>,
    lang: String,
    country: String
) :BaseCreateTicketRequest<AdditionalTicketData>(
    authToken = authToken,
    bookingToken = bookingToken,
    category = "additional_ticket",
    data = data,
    description = description,
    attachmentTokens = attachmentTokens,
    lang = lang,
    country = country,
)
