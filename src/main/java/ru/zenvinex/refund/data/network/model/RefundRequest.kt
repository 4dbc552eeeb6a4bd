/*
 * Refund request built on BaseRefundRequest, with "refund" passed twice as fixed values beside the
 * tokens, data, language, country and optional list.
 */
package ru.zenvinex.refund.data.network.model

class RefundRequest(
    authToken: String,
    bookingToken: String,
    data: RefundRequestData,
    lang: String,
    country: String,
    list: List<String>?
) : BaseRefundRequest<RefundRequestData>(
    authToken, bookingToken, "refund", data, "refund", lang, country, list
)
