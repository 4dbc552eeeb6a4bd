/*
 * Reads the localization state on each call and reports whether its currency is rubles and its
 * language is Russian.
 */
package app.locale.checks

import app.core.CountryCodes
import app.locale2.Language
import app.localization2.LocalizationSettingProvider

class RussianLocaleCheck(
	private val getLocalizationStateUseCase: LocalizationSettingProvider
) {
	fun isRussianLocale(): Boolean {
		val state = getLocalizationStateUseCase.invoke()

		return CountryCodes.isRussianRubles(state.currencyCode.getCode()) && state.language == Language.RUSSIAN
	}
}
