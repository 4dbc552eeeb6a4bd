/*
 * Maps each ancillary service type to its string code; several codes differ from the constant
 * names, for example REFUND maps to kb_refund.
 */
package ancillary5

/**
 * Типы доп услуг
 * */
enum class AncillaryType(val type: String) {
    MEAL("meal"),
    BAGGAGE_ADDITIONAL("additional_baggage"),
    SEAT_SELECTION("seat_selection"),
    REFUND("kb_refund"),
    GUARANTEE("virtual_interline_insurance"),
    ONLINE_REGISTRATION("online_registration"),
    PRIORITY_SUPPORT("support"),
    RZD_BEDDING("bedding_selection")
}
