/*
 * Names localization.LocalizationState in this package as one type.
 */
package app.localization2

typealias LocalizationState = localization.LocalizationState
