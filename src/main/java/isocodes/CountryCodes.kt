package isocodes

/*
 * Двухбуквенные коды стран ISO 3166-1 alpha-2
 */

val isoRussia get() = russia
/**
 * These are built when the file loads, so an invalid code here throws at first use.
 */
private val russia = CountryCode("RU")
private val usa = CountryCode("US")
private val holland = CountryCode("NL")
private val poland = CountryCode("PL")
private val germany = CountryCode("DE")
private val belarus = CountryCode("BY")
private val ukraine = CountryCode("UA")
private val turkey = CountryCode("TR")

/**
 * Equality is case-sensitive: "ua" is not Ukraine.
 */
val CountryCode.isUkraine get() = this == ukraine

/** The codes above, for callers that name them through CountryCodes. */
object CountryCodes {
    val russia get() = isoRussia
    val RUSSIA get() = isoRussia
    fun isUkraine(code: CountryCode) = code.isUkraine
}
