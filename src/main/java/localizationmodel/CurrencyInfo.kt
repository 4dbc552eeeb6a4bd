package localizationmodel

/** A configured currency: its sign, whether it has decimals, and whether it is shown (null: shown). */
data class CurrencyInfo(
    val sign: String,
    val hasDecimals: Boolean,
    val visible: Boolean? = null,
)
