package offerjson

/** The countries asset (countries.json) as Gson reads it: the offers and each currency's symbol. */
class OffersJson(
    val offers: List<OfferJson>,
    val currencySymbols: Map<String, String>,
)

class OfferJson(
    val countryCode: String,
    val countryCodes: List<String>,
    val limits: LimitsJson,
    val rules: RulesJson,
    val currencyCode: String,
    val hasDecimals: Boolean,
)

class LimitsJson(private val min: String, private val max: String) {
    fun min() = min

    fun max() = max
}

class RulesJson(
    val refundable: String,
    val exchangeable: String,
)
