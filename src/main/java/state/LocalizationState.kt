/*
 * Gives the state package the name LocalizationState for localization.LocalizationState; both
 * names mean one type and need no conversion.
 */
package state

typealias LocalizationState = localization.LocalizationState
