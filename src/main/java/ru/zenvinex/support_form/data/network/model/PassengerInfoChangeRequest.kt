/*
 * Support-ticket request with category passenger_info_change that sends the passengers list as
 * data, a null description and the caller's attachment tokens.
 */
package ru.zenvinex.support_form.data.network.model

class PassengerInfoChangeRequest(
    authToken: String,
    bookingToken: String,
    data: PassengersData,
    attachmentTokens: List<String>,
    lang: String,
    country: String
):BaseCreateTicketRequest<PassengersData>(
    authToken = authToken,
    bookingToken = bookingToken,
    category = "passenger_info_change",
    data = data,
    description = null,
    attachmentTokens = attachmentTokens,
    lang = lang,
    country = country,
)
