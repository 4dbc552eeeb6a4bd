/*
 * Names localization.LocalizationState in this package; both names are one type.
 */
package app.localization

typealias LocalizationState = localization.LocalizationState
