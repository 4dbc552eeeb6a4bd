/*
 * Names localization.LocalizationState as locale.LocalizationState; both are one type.
 */
package locale

typealias LocalizationState = localization.LocalizationState
