package offerterms

/** An offer's limits as the countries asset gives them, with the country's phone code and mask. */
data class Limits(val min: Int, val max: Int, val code: String = "", override val second: String = "") : booking.Limits {
    override fun first() = code
}
