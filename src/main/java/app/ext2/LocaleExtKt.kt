/*
 * Builds contexts whose resources use a given locale, skipping the wrap when the language already
 * matches, and reads the first system locale.
 */
package app.ext2

import android.content.Context
import android.content.res.Configuration
import androidx.core.app.LocaleManagerCompat
import java.util.Locale

fun Context.withLocale(locale: Locale): Context {
    val configuration = Configuration(resources.configuration).apply {
        setLocale(locale)
    }
    return createConfigurationContext(configuration)
}

fun Context.getLocalizedContext(langCode: String): Context =
    if (langCode != LocaleHelper.getLocaleOrNull()?.language) withLocale(Locale(langCode)) else this

/**
 * Throws if the system locale list is empty.
 */
fun Context.getSystemLocale() = LocaleManagerCompat.getSystemLocales(this).get(0)!!
