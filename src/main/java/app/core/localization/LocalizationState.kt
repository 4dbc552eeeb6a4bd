/*
 * Lets app.core.localization code name localization.LocalizationState without an import.
 */
package app.core.localization

typealias LocalizationState = localization.LocalizationState
