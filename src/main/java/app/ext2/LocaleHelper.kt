package app.ext2

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

object LocaleHelper {

    /**
     * Get current locale (app locale with fallback on system locale)
     */
    fun getLocale(): Locale {
        return getLocaleOrNull() ?: Locale.getDefault()
    }

    fun getLocaleOrNull(): Locale? {
        val locales = AppCompatDelegate.getApplicationLocales()
        // An empty list means no per-app locale is set, so the caller falls back to the system
        // locale.
        return if (locales.isEmpty()) null else locales.get(0)
    }
}
