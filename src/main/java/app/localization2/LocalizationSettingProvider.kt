/*
 * Function type that returns the current LocalizationState when invoked.
 */
package app.localization2

import localization.LocalizationState

interface LocalizationSettingProvider : () -> LocalizationState
