/*
 * Lists the individual passenger data fields as constants: document, name, birth-date and contact
 * values.
 */
package app.passenger

enum class PassengerField {
    GENDER,
    DOC_NUMBER,
    DOC_TYPE,
    DOC_ORIGIN,
    DOC_EXPIRE_DATE,
    FIRST_NAME,
    LAST_NAME,
    MIDDLE_NAME,
    BIRTHDATE,
    EMAIL_ADDRESS,
    PHONE_NUMBER;
}
