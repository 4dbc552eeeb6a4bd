/*
 * A property delegate over SharedPreferences that stores any value as Gson JSON in a string under
 * a fixed key. Reading parses the string into T's class and falls back to defValue when the key is
 * absent. Writing serializes the value, removes the key when the value is null, and commits at
 * once.
 */
package ru.zenvinex.preferences.core.old

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Удобный делегат для свойства, которое будет хранить данные с помощью [SharedPreferences]
 *
 */

@PublishedApi
internal val gson = GsonBuilder()
        .create()

/**
 * T is reified, so T::class.java is resolved at each call site; this inline function can use gson
 * only because gson is marked PublishedApi.
 */
inline fun <reified T> SharedPreferences.property(key: String, defValue: T): ReadWriteProperty<Any, T> =
        object : ReadWriteProperty<Any, T> {
            // Gives defValue when the key is missing, and also when Gson returns null for the
            // stored text.
            override fun getValue(thisRef: Any, property: KProperty<*>): T =
                    this@property.getString(key, null)
                            ?.let { raw ->
                                gson.fromJson(raw, T::class.java)
                            }
                            ?: defValue

            @SuppressLint("CommitPrefEdits")
            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
                // Unlike the apply used by the edit block, commit writes synchronously and blocks
                // the caller until the write finishes.
                this@property.edit().apply {
                    value?.let {
                        putString(key, gson.toJson(value, T::class.java))
                    } ?: run {
                        remove(key)
                    }
                }.commit()
            }
        }
