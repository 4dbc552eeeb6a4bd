/*
 * Turns a Passenger plus two form flags into a flat analytics map. Name, gender and birthday are
 * read through the Person delegation to passenger, and the document fields are read from passenger
 * directly.
 */
package app.analytics3

import ixreno.toDateFieldsMap
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.account.model.account_get.Person

class PassengerInfo(
    val passenger: Passenger,
    private val isMiddleNameRequired: Boolean,
    private val noMiddleNameEnabled: Boolean
) : Person by passenger {

    fun toAnalyticsMap(): Map<String, Any?> {
        // The middle name counts as shown only when the opt-out checkbox is off and the field is
        // required.
        val isMiddleNameVisible = !noMiddleNameEnabled && isMiddleNameRequired
        // True only for the "foreign_document" type with an expiry date present, so other document
        // types report false even when they have a date.
        val isExpirationDateCheckboxChecked =
            passenger.documentType?.value == "foreign_document" && passenger.passportDateOfExpire != null
        val expirationDateFields = passenger.passportDateOfExpire?.toDateFieldsMap(
            listOf("expiration_date_day", "expiration_date_month", "expiration_date_year")
        )

        return buildMap {
            put("first_name", firstName)
            put("last_name", lastName)
            // A blank gender is sent as null rather than as an empty string.
            put("gender", gender?.takeIf(String::isNotBlank))
            put("is_middle_name_checkbox_used", noMiddleNameEnabled)
            put("is_middle_name_showed", isMiddleNameVisible)
            put("is_expiration_checkbox_checked", isExpirationDateCheckboxChecked)
            put("middle_name", middleName)
            // Dashes are stripped, so "1990-05-17" becomes "19900517".
            put("birthday", birthday?.replace("-", ""))
            put("citizenship", passenger.country)
            // Unlike most keys here, passenger_type and passport_number are omitted entirely when
            // null instead of being stored with a null value.
            passenger.type?.let { put("passenger_type", it) }
            put("document_type", passenger.documentType?.value)
            passenger.passportNumber?.let { put("passport_number", it) }
            // Only the first card's pan is reported, and the value is null when the list is empty.
            put("mile_card", passenger.milaRex.firstOrNull()?.pan)
            expirationDateFields?.let { putAll(it) }
        }
    }
}
