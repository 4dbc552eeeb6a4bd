/*
 * Holds the app theme name as a nullable string under the PREF_THEME key through prefDelegate,
 * with null passed as the default.
 */
package app.provider

import app.core.PreferenceStore
import app.core.prefDelegate

/**
 * [ThemeStorage] локальное хранилище состояния темы приложения
 *
 */
internal class ThemeStorage(private val preferences: PreferenceStore) {

    var appTheme: String? by preferences.prefDelegate(PREF_THEME, null)

    companion object {

        private const val PREF_THEME = "PREF_THEME"
    }
}
