package product

/** The group of an ancillary offer; ProductGroupJsonConverter maps each to its wire code. */
enum class OfferGroup {
    ADDITIONAL_BAGGAGE, INSURANCE_PACKETS, MEAL, SMS_INFO, GUARANTEE, RZD_BEDDING, PRIORITY_SUPPORT,
    ONLINE_REGISTRATION, REFUND, SEAT_SELECTION,
}
