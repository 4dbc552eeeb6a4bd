/*
 * Whether a refund covers everything or only part of it.
 */
package app.refund.model

enum class RefundScope {

    ALL,
    PARTIALLY,
    ;
}
