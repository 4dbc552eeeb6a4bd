/*
 * Lists identifiers for passenger data fields, from names and documents to a mile card.
 */
package app.booking.passenger

enum class PassengerField {
    FIRST_NAME, LAST_NAME, MIDDLE_NAME,
    BIRTHDAY, GENDER, CITIZENSHIP, IS_MIDDLE_NAME_CHECKBOX_USED,
    DOCUMENT_NUMBER, DOCUMENT_TYPE, EXPIRATION_DATE,
    MILE_CARD,
    ALL
}
