package tracking

/** The language and currency chosen on the location-reject screen, sent with the onboarding submit event. */
class LocationRejectData(private val language: String, private val currency: String) {
    fun language(): String = language
    fun currency(): String = currency
}
