/*
 * Gives code in the settings package the short name LocalizationState for
 * localization.LocalizationState; both names mean one type.
 */
package settings

typealias LocalizationState = localization.LocalizationState
