/*
 * Five states with two derived checks: AVAILABLE, ACTIVATED and SELECTED count as available, while
 * only ACTIVATED and SELECTED count as activated-or-selected.
 */
package app.search.ui

enum class BraraRiaState {
    NONE,
    NO_INTERACTIVE,
    AVAILABLE,
    ACTIVATED,
    SELECTED;

    val isAvailable: Boolean
        get() = when (this) {
            AVAILABLE -> true
            ACTIVATED -> true
            SELECTED -> true
            else -> false
        }

    val isActivatedOrSelected: Boolean
        get() = when (this) {
            ACTIVATED -> true
            SELECTED -> true
            else -> false
        }
}
