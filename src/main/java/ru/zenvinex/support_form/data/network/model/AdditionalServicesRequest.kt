/*
 * Support-ticket request for additional services that fixes category to additional_services, sends
 * an empty description and null attachment tokens, and passes the other fields to
 * BaseCreateTicketRequest.
 */
package ru.zenvinex.support_form.data.network.model

class AdditionalServicesRequest(
    authToken: String,
    bookingToken: String,
    data: AdditionalServicesData,
    lang: String,
    country: String
):BaseCreateTicketRequest<AdditionalServicesData>(
    authToken = authToken,
    bookingToken = bookingToken,
    category = "additional_services",
    data = data,
    description = "",
    attachmentTokens = null,
    lang = lang,
    country = country,
)
