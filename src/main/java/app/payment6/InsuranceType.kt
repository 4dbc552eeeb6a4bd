/*
 * Lists five insurance choices, keeping NOTHING and EMPTY as separate constants.
 */
package app.payment6

enum class InsuranceType {
    NOTHING,
    EMPTY,
    STANDARD,
    ACCIDENT,
    STANDARD_ACCIDENT
}
