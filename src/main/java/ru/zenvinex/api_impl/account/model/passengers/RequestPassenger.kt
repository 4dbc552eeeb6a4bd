/*
 * Flat passenger shape for update requests; only id and documents are non-null, and mileage cards
 * default to an empty list.
 */
package ru.zenvinex.api_impl.account.model.passengers

import ru.zenvinex.api.booking.model.milarex.TelmeRo

data class RequestPassenger(
        val id: String,
        val type: String?,
        val gender: String?,
        val firstName: String?,
        val lastName: String?,
        val middleName: String?,
        val documentType: String?,
        val birthday: String?,
        var country: String?,
        val documents: List<Document>,
        val mileageCards: List<TelmeRo> = emptyList()
) {
    /**
     * Passport expiry date and number, both nullable.
     */
    data class Document(val passportExpdate: String?, val passportNumber: String?)
}
