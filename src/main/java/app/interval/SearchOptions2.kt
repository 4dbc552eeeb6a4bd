/*
 * Carries optional language, currency and country settings for a search as a serializable value
 * compared field by field.
 */
package app.interval

import isocodes.CountryCode
import isocodes.CurrencyCode
import java.io.Serializable
import value.types.LanguageCode

class SearchOptions2(
  val languageCode: LanguageCode?,
  val currency: CurrencyCode?,
  val country: CountryCode?
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchOptions2) return false

    if (languageCode != other.languageCode) return false
    if (currency != other.currency) return false
    if (country != other.country) return false

    return true
  }

  /**
   * Each absent code contributes 0, so an instance with all three null hashes to 0; the 31
   * multiplier makes the order of the fields matter.
   */
  override fun hashCode(): Int {
    var result = languageCode?.hashCode() ?: 0
    result = 31 * result + (currency?.hashCode() ?: 0)
    result = 31 * result + (country?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SearchOptions(" +
        "languageCode=$languageCode, " +
        "currency=$currency, " +
        "country=$country)"
  }

}
