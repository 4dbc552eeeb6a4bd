/*
 * Enumerates the kinds of extra service that a payment line can carry.
 */
package app.payment6

enum class AdditionalServiceType {
    GUARANTEE, COVERAGE, INSURANCE, ONLINE_REG, REFUND, VIP, SEAT_SELECTION, PRIORITY_SUPPORT, MEAL,
    RZD_BEDDING
}
