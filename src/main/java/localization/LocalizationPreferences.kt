/*
 * Persists the chosen language, country and currency codes and a language-migration flag in a
 * private SharedPreferences file. Each value sits behind its own private delegate, which stores it
 * as a Gson JSON string under a fixed key and commits on every write. The public string properties
 * wrap and unwrap the typed code objects, so callers deal only in plain strings, and null means
 * the key is removed. Each read goes back to the preferences, so nothing is cached in this class.
 */
package localization

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode
import ru.zenvinex.preferences.core.old.gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LocalizationPreferences(
    context: Context
) {

    private val preferences = context.getSharedPreferences(
        "localization_prefs",
        Context.MODE_PRIVATE
    )

    /**
     * With a null default, an absent key reads as null.
     */
    private var language by LanguageDelegate(
        preferences = preferences,
        key = KEY_LANGUAGE,
        defaultValue = null
    )

    private var country by CountryDelegate(
        preferences = preferences,
        key = KEY_COUNTRY,
        defaultValue = null
    )

    private var currency by CurrencyDelegate(
        preferences = preferences,
        key = KEY_CURRENCY,
        defaultValue = null
    )

    /**
     * An absent key reads as false, so a fresh install counts as not migrated.
     */
    private var wasLangMigrated by WasLangMigratedDelegate(
        preferences = preferences,
        key = KEY_LANGUAGE_MIGRATED,
        defaultValue = false
    )

    /**
     * On read, a stored CountryCode is unwrapped to its code string. On write, a non-null string
     * is wrapped in CountryCode and a null one clears the stored entry.
     */
    var countryCode: String?
        get() = country?.getCode()
        set(value) {
            country = value?.let { CountryCode(it) }
        }

    /**
     * This follows the same wrap and unwrap pattern as countryCode, using CurrencyCode.
     */
    var currencyCode: String?
        get() = currency?.getCode()
        set(value) {
            currency = value?.let { CurrencyCode(it) }
        }

    /**
     * This follows the same pattern for languages, reading the code property of LanguageCode.
     */
    var languageCode: String?
        get() = language?.code
        set(value) {
            language = value?.let { LanguageCode(it) }
        }

    fun isLangMigrated(): Boolean = wasLangMigrated

    fun setLangMigrated(value: Boolean) {
        wasLangMigrated = value
    }

    /**
     * The stored value is the Gson JSON of LanguageCode, not the bare code. getValue parses it
     * back with Gson, and a missing key falls back to defaultValue.
     */
    private class LanguageDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: LanguageCode? = null
    ) : ReadWriteProperty<Any, LanguageCode?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): LanguageCode? {
            return preferences
                .getString(key, null)
                ?.let { gson.fromJson(it, LanguageCode::class.java) }
                ?: defaultValue
        }

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: LanguageCode?) {
            preferences.edit().run {
                // Writing null deletes the key rather than storing a JSON null. The next read then
                // sees no entry and returns the default.
                if (value != null) {
                    putString(key, gson.toJson(value, LanguageCode::class.java))
                } else {
                    remove(key)
                }
                // commit writes synchronously on the calling thread, and its Boolean result is
                // ignored.
                commit()
            }
        }
    }

    /**
     * This has the same logic as LanguageDelegate, typed for CountryCode.
     */
    private class CountryDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: CountryCode? = null
    ) : ReadWriteProperty<Any, CountryCode?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): CountryCode? {
            return preferences
                .getString(key, null)
                ?.let { gson.fromJson(it, CountryCode::class.java) }
                ?: defaultValue
        }

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: CountryCode?) {
            preferences.edit().run {
                if (value != null) {
                    putString(key, gson.toJson(value, CountryCode::class.java))
                } else {
                    remove(key)
                }
                commit()
            }
        }
    }

    /**
     * This has the same logic as LanguageDelegate, typed for CurrencyCode.
     */
    private class CurrencyDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: CurrencyCode? = null
    ) : ReadWriteProperty<Any, CurrencyCode?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): CurrencyCode? {
            return preferences
                .getString(key, null)
                ?.let { gson.fromJson(it, CurrencyCode::class.java) }
                ?: defaultValue
        }

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: CurrencyCode?) {
            preferences.edit().run {
                if (value != null) {
                    putString(key, gson.toJson(value, CurrencyCode::class.java))
                } else {
                    remove(key)
                }
                commit()
            }
        }
    }

    /**
     * The flag is kept as a JSON string rather than a native preferences boolean. For example,
     * true is stored as "true" and parsed back to true, while an absent key yields defaultValue.
     */
    private class WasLangMigratedDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean = false
    ) : ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return preferences
                .getString(key, null)
                ?.let { gson.fromJson(it, Boolean::class.javaObjectType) }
                ?: defaultValue
        }

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            preferences.edit().run {
                // A value is always present here, so this delegate never removes its key.
                putString(key, gson.toJson(value, Boolean::class.javaObjectType))
                commit()
            }
        }
    }

    /**
     * These key strings identify existing stored entries, so renaming one makes previously saved
     * values unreadable.
     */
    private companion object {
        @Deprecated("")
        const val KEY_LANGUAGE = "APP_SETTINGS_LANGUAGE"

        @Deprecated("")
        const val KEY_COUNTRY = "APP_SETTING_COUNTRY"

        @Deprecated("")
        const val KEY_CURRENCY = "APP_SETTING_CURRENCY"

        @Deprecated("")
        const val KEY_LANGUAGE_MIGRATED = "APP_LANGUAGE_MIGRATED"
    }
}
