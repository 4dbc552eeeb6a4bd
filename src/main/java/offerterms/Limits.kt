package offerterms

/** An offer's limits as the countries asset gives them. */
data class Limits(val min: Int, val max: Int) : booking.Limits
