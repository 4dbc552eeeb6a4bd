/*
 * Enumerates the states of a booking, each paired with a lowercase snake_case key. The states
 * cover fare search, seat reservation, ticket booking, payment steps including GDS and 3-D Secure,
 * and ticket issuing, along with their fault states.
 */
package ru.zenvinex.core.main.model

enum class BookingAction(val key: String) {
    CREATED("created"),
    SEARCHING_FARE("searching_fare"),
    FARE_FOUND("fare_found"),
    FARE_FAULT("fare_fault"),
    /**
     * Its key ends in "created" while the constant's name ends in CREATE, so a key can't be
     * derived by lowercasing the name.
     */
    ROLLBACKING_TO_CREATE("rollbacking_to_created"),
    RESERVING_SEATS("reserving_seats"),
    SEATS_RESERVED("seats_reserved"),
    RESERVING_SEATS_FAULT("reserving_seats_fault"),
    BOOKING_TICKET("booking_ticket"),
    TICKET_BOOKED("ticket_booked"),
    PAYMENT_ACCEPTING("payment_accepting"),
    PAYMENT_ACCEPTED("payment_accepted"),
    GDS_PAYMENT_ACCEPTED("gds_payment_accepted"),
    PAYMENT_AUTHORIZED("payment_authorized"),
    GDS_VERIFICATION("gds_verification"),
    GDS_AUTHORIZED("gds_authorized"),
    ISSUING_TICKET("issuing_ticket"),
    TICKET_ISSUED("ticket_issued"),
    COMPLETED("completed"),
    TICKET_POSTPONED("ticket_postponed"),
    TICKET_CERTIFIED("ticket_certified"),
    BOOKING_TICKET_FAULT("booking_ticket_fault"),
    ISSUING_TICKET_FAULT("issuing_ticket_fault"),
    GDS_PAYMENT_FAULT("gds_payment_fault"),
    PAYMENT_AUTHORIZATION("payment_authorization"),
    PAYMENT_CODE_CONFIRMED("payment_code_confirmed"),
    PAYMENT_PROCESSING_3DS("payment_processing_3ds"),
    PAYMENT_PROCESSED_3DS("payment_processed_3ds")
}
