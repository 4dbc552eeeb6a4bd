/*
 * Turns an account Passenger into a flat request parameter map, renaming document types and
 * splitting expiry and birth dates into day, month and year integer entries.
 */
package ixreno

import ru.zenvinex.api.account.model.account_get.Passenger

/**
 * Keys must be ordered day, month, year; e.g. "2030-05-17" gives 17, 5, 2030. An empty string
 * yields no entries.
 */
internal fun String.toDateFieldsMap(paramKeys: List<String>): Map<String, Int> {
    if (isEmpty()) return emptyMap()

    // Date parts arrive as year-month-day and are paired with the keys as day, month, year
    val (year, month, day) = split("-")
    // zip stops at the shorter list, so fewer than three keys drop the trailing month or year.
    val params = paramKeys zip listOf(day.toInt(), month.toInt(), year.toInt())

    return params.toMap()
}

/**
 * Unlisted document types become null rather than passing through unchanged.
 */
private fun String.mapDocumentType(): String? =
    when (this) {
        "foreign_passport" -> "international_passport_ru"
        "internal_passport" -> "passport_ru"
        "birth_certificate" -> "birth_certificate"
        "foreign_document" -> "passport"
        else -> null
    }

internal fun Passenger.toPassengerParams(): Map<String, Any?> {
    return buildMap<String, Any?> {
        put("citizenship", country)
        put(
            "document_type",
            documentType?.value?.mapDocumentType()
        )
        put("passport_number", passportNumber)
        put("first_name", firstName)
        put("last_name", lastName)
        put("middle_name", middleName)
        put("gender", gender)
        passportDateOfExpire?.toDateFieldsMap(
            listOf(
                "expiration_date_day",
                "expiration_date_month",
                "expiration_date_year"
            )
        )?.let { putAll(it) }
        // The raw birthday string is kept alongside its split day, month and year fields.
        put("birthday", birthday)
        birthday?.toDateFieldsMap(listOf("birthday_day", "birthday_month", "birthday_year"))
            ?.let { putAll(it) }
    }
}
