/*
 * Returns true only when CountryCodes treats the currency as rubles and the language code matches
 * Russian's locale tag.
 */
package app.locale.checks

import app.core.CountryCodes
import app.locale2.Language
import value.types.LanguageCode

class CurrencyLanguageCheck {
	fun isRussianCurrencyAndLanguage(currency: String, language: String): Boolean {
		return CountryCodes.isRussianRubles(currency)
				&& LanguageCode.codesEqual(language, Language.RUSSIAN.localeTag)
	}
}
