package offerterms

/**
 * An offer's search-form defaults as the countries asset gives them: refundable holds the default
 * departure code and exchangeable the default arrival code; hotel search starts from the arrival.
 */
data class Rules(val refundable: String, val exchangeable: String) : booking.Rules {
    override val departureCode get() = refundable
    override val arrivalCode get() = exchangeable
    override val placeCode get() = exchangeable
}
