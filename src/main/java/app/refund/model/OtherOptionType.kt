/*
 * Option kinds listed by OtherOptionsAvailability; each one also appears by name in
 * TicketOperation.
 */
package app.refund.model

enum class OtherOptionType {
    PASSENGER_DATA_CORRECTION,
    CHILD_TICKET,
    SPECIAL_SERVICE,
    ANIMAL_TRANSFER
    ;
}
