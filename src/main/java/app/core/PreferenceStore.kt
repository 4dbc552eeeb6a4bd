/*
 * Key-value preference contract offering bulk and single writes, typed reads with nullable
 * defaults, existence checks and removal; the PrefKey setter forwards to its key string.
 */
package app.core

import java.util.Date

interface PreferenceStore {
    val all: Map<String, Any?>
    /**
     * Lets callers write store += mapOf(...) to put several entries in one call.
     */
    operator fun plusAssign(values: Map<String, Any?>)

    operator fun set(key: String, value: Any?)

    fun getInt(key: String, defaultValue: Int?): Int?
    fun getString(key: String, defaultValue: String?): String?
    fun getBoolean(key: String, defaultValue: Boolean?): Boolean?
    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>?
    fun getFloat(key: String, defaultValue: Float?): Float?
    fun getLong(key: String, defaultValue: Long?): Long?
    fun getDate(key: String): Date?

    operator fun set(pref: PrefKey, value: Any) {
        set(pref.key, value)
    }

    fun contains(key: String): Boolean
    fun contains(pref: PrefKey): Boolean

    fun remove(vararg keys: String)
    fun clear()
}
