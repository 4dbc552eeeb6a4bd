/*
 * Builds property delegates that read one key from a PreferenceStore, falling back to a default,
 * and write through its set operator.
 */
package app.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> PreferenceStore.prefDelegate(prefKey: String, defaultValue: T): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {

    // A missing or null entry yields defaultValue; the cast to T is unchecked because T is erased
    // at runtime.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        all[prefKey] as? T ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        set(prefKey, value)
    }
}

fun <T> PreferenceStore.prefDelegateFor(pref: PrefKey, defaultValue: T): ReadWriteProperty<Any, T> {
    return prefDelegate(pref.key, defaultValue)
}
