/*
 * One-shot screen command that asks the UI to scroll to the seat service.
 */
package app.paymentdetails.step2

enum class SeatServiceAction {

    SCROLL_TO_SEAT_SERVICE
}
