/*
 * Makes localization.LocalizationState usable in this package under the same name, as an alias.
 */
package localizationmodel

typealias LocalizationState = localization.LocalizationState
