/*
 * Two seat-cancellation options; CANCEL is the fallback when none is selected.
 */
package app.refund2

enum class CancelVariant {
    CANCEL,
    STAY,
}
