/*
 * Reads the current language and locale and switches the app language. The switch updates three
 * places in turn: the JVM default, LocaleHolder and AppCompat.
 */
package localization

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.locale2.Language
import app.locale.LocaleHolder
import app.ext2.LocaleHelper
import app.ext2.getSystemLocale
import java.util.Locale

class LocaleManager(
    private val context: Context,
) {

    fun getLanguage(): String? = LocaleHelper.getLocaleOrNull()?.language

    fun getLocale(): Locale = context.getSystemLocale()

    fun setLanguage(language: Language) {
        // The code is used as a bare language, with no country part.
        val locale = Locale(language.code)

        Locale.setDefault(locale)
        LocaleHolder.locale = locale

        // This hands the same code to AppCompat as a language tag, so app-level resources follow
        // the choice as well.
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(language.code)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
