package core

import app.core.PrefKey
import app.core.PreferenceStore
import app.core.prefDelegateFor
import kotlin.properties.ReadWriteProperty

/** app.core's prefDelegateFor, for callers that pass the store as the first argument. */
fun <T> prefDelegateFor(preferences: PreferenceStore, pref: PrefKey, defaultValue: T): ReadWriteProperty<Any, T> =
    preferences.prefDelegateFor(pref, defaultValue)
