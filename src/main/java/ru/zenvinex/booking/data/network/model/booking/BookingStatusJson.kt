/*
 * Maps the server's booking status strings to enum constants for Gson. Each constant takes its
 * wire value from @SerializedName, so the Kotlin names can be renamed freely, but the annotation
 * strings must match the server exactly.
 */
package ru.zenvinex.booking.data.network.model.booking

import com.google.gson.annotations.SerializedName

enum class BookingStatusJson {
    /**
     * The wire value "created" differs from the constant name, so code matching raw strings must
     * use the annotation value, not name().
     */
    @SerializedName("created")
    BOOKING_CREATED,

    @SerializedName("searching_fare")
    SEARCHING_FARE,

    @SerializedName("fare_found")
    FARE_FOUND,

    @SerializedName("fare_fault")
    SEARCHING_FARE_FAULT,

    /**
     * The wire string ends in "created" while the constant ends in CREATE.
     */
    @SerializedName("rollbacking_to_created")
    ROLLBACKING_TO_CREATE,

    @SerializedName("reserving_seats")
    RESERVING_SEATS,

    @SerializedName("seats_reserved")
    SEATS_RESERVED,

    @SerializedName("reserving_seats_fault")
    RESERVING_SEATS_FAULT,

    @SerializedName("booking_ticket")
    BOOKING_TICKET,

    @SerializedName("ticket_booked")
    TICKET_BOOKED,

    @SerializedName("booking_ticket_fault")
    BOOKING_TICKET_FAULT,

    @SerializedName("payment_accepting")
    PAYMENT_ACCEPTING,

    @SerializedName("payment_accepted")
    PAYMENT_ACCEPTED,

    @SerializedName("payment_authorized")
    PAYMENT_AUTHORIZED,

    @SerializedName("gds_payment_accepted")
    GDS_PAYMENT_ACCEPTED,

    @SerializedName("gds_payment_authorized")
    GDS_PAYMENT_AUTHORIZED,

    @SerializedName("gds_payment_fault")
    GDS_PAYMENT_FAULT,

    @SerializedName("issuing_ticket")
    ISSUING_TICKET,

    @SerializedName("issuing_ticket_fault")
    ISSUING_TICKET_FAULT,

    @SerializedName("ticket_issued")
    TICKET_ISSUED,

    @SerializedName("completed")
    COMPLETED
}
