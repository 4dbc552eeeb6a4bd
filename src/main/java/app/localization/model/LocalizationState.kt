/*
 * Names localization.LocalizationState in this package as one type.
 */
package app.localization.model

typealias LocalizationState = localization.LocalizationState
