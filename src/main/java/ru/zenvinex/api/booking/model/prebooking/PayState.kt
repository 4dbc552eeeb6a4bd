/*
 * Enumerates payment states, each with the lowercase key PaymentJson compares against.
 */
package ru.zenvinex.api.booking.model.prebooking

enum class PayState(val key: String) {
    NO_ATTEMPT("no_attempt"),
    NEED_TDS("need_tds"),
    NEED_SPB("need_spb"),
    NEED_CONFIRM("need_confirm"),
    PAYMENT_NOT_AUTHORIZE("payment_not_authorize"),
    AUTHORIZE("authorize"),
    CANCELED("canceled"),
    /**
     * Unrecognised keys yield null there, not UNKNOWN.
     */
    UNKNOWN("unknown")
}
