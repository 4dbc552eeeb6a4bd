package offerterms

/** An offer's limits as the countries asset gives them: the country's phone template, its code ([min]) and mask ([max]). */
data class Limits(val min: String, val max: String) : booking.Limits {
    override fun first() = min
    override val second get() = max
}
