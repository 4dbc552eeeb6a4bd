/*
 * Enumerates baggage operations, each paired with a lowercase string in its value property.
 */
package booking.baggage

/**
 * Baggage operations
 */
public enum class BaggageAction(public val value: String) {
    ADD("add"),
    CHOOSE("choose"),
    FARES("fares"),
    AUTO("auto");
}
