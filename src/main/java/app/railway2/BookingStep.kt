/*
 * Enumerates two booking steps: SECOND_STEP has ordinal 0 and ORDER ordinal 1.
 */
package app.railway2

enum class BookingStep {
    SECOND_STEP,
    ORDER
}
