/*
 * Holds ISO country, language and currency code strings with exact-match checks on them. The
 * String extensions compare with ==, so the check is case-sensitive and ignores no whitespace. The
 * CountryCodes object forwards to those extensions for callers that want a plain function instead
 * of an extension.
 */
package app.core

const val RUSSIA_COUNTRY_CODE = "RU"
const val USA_COUNTRY_CODE = "US"
const val ARMENIA_COUNTRY_CODE = "AM"
const val UKRAINE_COUNTRY_CODE = "UA"
const val KYRGYZSTAN_COUNTRY_CODE = "KG"
const val BELARUS_COUNTRY_CODE = "BY"
const val GERMANY_COUNTRY_CODE = "DE"
const val HOLLAND_COUNTRY_CODE = "NL"
const val POLAND_COUNTRY_CODE = "PL"
const val TURKEY_COUNTRY_CODE = "TR"

const val ENGLISH_LANGUAGE_CODE = "en"
const val DUTCH_LANGUAGE_CODE = "nl"
const val GERMAN_LANGUAGE_CODE = "de"
const val RUSSIAN_LANGUAGE_CODE = "ru"
const val POLISH_LANGUAGE_CODE = "pl"
const val TURKEY_LANGUAGE_CODE = "tr"

const val DEFAULT_PDF_LANG_CODE = "en"

const val CURRENCY_RUB = "RUB"
const val CURRENCY_USD = "USD"
const val CURRENCY_EUR = "EUR"
const val CURRENCY_AMD = "AMD"
const val CURRENCY_AZN = "AZN"
const val CURRENCY_UAH = "UAH"
const val CURRENCY_KZT = "KZT"
const val CURRENCY_KGS = "KGS"
const val CURRENCY_UZS = "UZS"
const val CURRENCY_PLN = "PLN"
const val CURRENCY_TRY = "TRY"

/**
 * A lowercase "ru" or a padded " RU" returns false, because only the exact code string matches.
 */
fun String.isRussia(): Boolean = this == RUSSIA_COUNTRY_CODE
fun String.isKyrgyzstan(): Boolean = this == KYRGYZSTAN_COUNTRY_CODE
fun String.isArmenia(): Boolean = this == ARMENIA_COUNTRY_CODE
fun String.isBelarus(): Boolean = this == BELARUS_COUNTRY_CODE
fun String.isUkraine(): Boolean = this == UKRAINE_COUNTRY_CODE

fun String.isRussianRubles(): Boolean = this == CURRENCY_RUB
/**
 * Takes the code string from the CurrencyCode and applies the same exact comparison against RUB.
 */
fun isocodes.CurrencyCode.isRussianRubles(): Boolean = getCode().isRussianRubles()

/** The checks above, for callers that name them through CountryCodes. */
object CountryCodes {
    fun isRussia(code: String) = code.isRussia()
    fun isUkraine(code: String) = code.isUkraine()
    fun isRussianRubles(code: String) = code.isRussianRubles()
}
