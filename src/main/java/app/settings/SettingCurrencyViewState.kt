/*
 * Holds one currency row for settings: code, caption, selection flag.
 */
package app.settings

import isocodes.CurrencyCode

data class SettingCurrencyViewState(val currency: CurrencyCode, val caption: String, val isSelected: Boolean)
