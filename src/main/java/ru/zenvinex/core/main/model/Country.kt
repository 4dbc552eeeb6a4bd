/*
 * Country record that serves as a list item keyed by its ISO alpha-2 code, with helpers checking
 * possibly null countries.
 */
package ru.zenvinex.core.main.model

import app.core.CountryCodes
import app.core.DelegateItem
import app.locale.LocaleHolder
import isocodes.CountryCode

data class Country(
	val countryISOAlpha2: CountryCode,
	val codeAlpha3: String,
	val currencyCode: String,
	val nameEn: String,
	val index: String,
	val translation: Translation,
) : DelegateItem<String> {

	override val id: String = countryISOAlpha2.getCode()

	/**
	 * Looks up a translation by the current locale's language and falls back to the English name
	 * when none matches.
	 */
	val name: String get() = LocaleHolder.locale.let { translation[it.language] } ?: nameEn

	companion object {

		fun Country?.isRussia() = this != null && CountryCodes.isRussia(countryISOAlpha2.getCode())

		fun Country?.isUkraine() = this != null && CountryCodes.isUkraine(countryISOAlpha2.getCode())
	}
}
