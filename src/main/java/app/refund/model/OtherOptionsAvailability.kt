/*
 * Holds the option types on offer; hasAvailableTypes is false only when the list is empty.
 */
package app.refund.model

class OtherOptionsAvailability(
    val availableTypes: List<OtherOptionType>,
) {

    val hasAvailableTypes: Boolean
        get() = availableTypes.isNotEmpty()
}
