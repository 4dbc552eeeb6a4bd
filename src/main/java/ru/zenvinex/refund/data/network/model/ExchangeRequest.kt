/*
 * Exchange request body: it sets both category and description to "exchange" and sends no
 * attachment tokens.
 */
package ru.zenvinex.refund.data.network.model

class ExchangeRequest(
    authToken: String,
    bookingToken: String,
    data: ExchangeRequestData,
    lang: String,
    country: String
) : BaseRefundRequest<ExchangeRequestData>(
    authToken,
    bookingToken,
    "exchange",
    data,
    "exchange",
    lang,
    country,
    null
)
