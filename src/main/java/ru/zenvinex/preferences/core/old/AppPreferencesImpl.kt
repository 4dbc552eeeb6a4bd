/*
 * A PreferenceStore backed by a private SharedPreferences file with the given name. Getters pass
 * the caller's default, and when that default is null they use a fixed one for the type: false, 0f
 * or -1. Dates are stored as epoch milliseconds in a long. Each write or removal runs as a single
 * edit block, and the private Editor.set extension picks the typed put call from the value's
 * runtime type.
 */
package ru.zenvinex.preferences.core.old

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.PrefKey
import app.core.PreferenceStore
import java.util.Date

/**
 * Реализация для работы с предпочтениями на основе [SharedPreferences]
 */
class AppPreferencesImpl(context: Context, name: String) : PreferenceStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getString(key: String, defaultValue: String?) =
        preferences.getString(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean?) =
        preferences.getBoolean(key, defaultValue ?: false)

    /**
     * A missing key reads as -1 and turns into null; a stored value of exactly -1 also reads as
     * null.
     */
    override fun getDate(key: String): Date? =
        preferences.getLong(key, -1L)
            .takeIf { it != -1L }
            ?.let { Date(it) }

    override fun getFloat(key: String, defaultValue: Float?) =
        preferences.getFloat(key, defaultValue ?: 0f)

    /**
     * A null default becomes -1 here and in getLong, while getFloat uses 0f.
     */
    override fun getInt(key: String, defaultValue: Int?) =
        preferences.getInt(key, defaultValue ?: -1)

    override fun getLong(key: String, defaultValue: Long?) =
        preferences.getLong(key, defaultValue ?: -1)

    override val all: Map<String, Any?> get() = preferences.all

    override fun getStringSet(key: String, defaultValue: Set<String>?) =
        preferences.getStringSet(key, defaultValue)

    override fun contains(key: String) = preferences.contains(key)

    /**
     * The core-ktx edit block applies its changes asynchronously by default.
     */
    override fun clear() = preferences.edit { clear() }

    /**
     * All the given keys are removed in one edit, so they are written together.
     */
    override fun remove(vararg keys: String) = preferences.edit {
        keys.forEach { remove(it) }
    }

    /**
     * Counts every entry in the file, including those whose keys were written through other
     * stores.
     */
    val size: Int
        get() = preferences.all.size

    override fun set(key: String, value: Any?) {
        preferences.edit { this.set(key, value) }
    }

    /**
     * Every entry of the map is written in one edit.
     */
    override fun plusAssign(elements: Map<String, Any?>) = preferences.edit {
        elements.forEach { this.set(it.key, it.value) }
    }

    override fun contains(pref: PrefKey): Boolean = preferences.contains(pref.key)

    private fun SharedPreferences.Editor.set(key: String, value: Any?) {
        // String? is checked first, so a null value also matches it; putString with null removes
        // the key, and a value of any type not listed writes nothing.
        when (value) {
            is String? -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            is Date -> putLong(key, value.time)
            is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(key, value as Set<String>)
        }
    }
}
