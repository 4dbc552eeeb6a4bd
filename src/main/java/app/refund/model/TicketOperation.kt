/*
 * Operations that can be opened on a ticket; RefundData holds the opened one, or null.
 */
package app.refund.model

enum class TicketOperation {

    VOID,
    EXCHANGE,
    REFUND,
    ANIMAL_TRANSFER,
    CHILD_TICKET,
    PASSENGER_DATA_CORRECTION,
    SPECIAL_SERVICE;
}
