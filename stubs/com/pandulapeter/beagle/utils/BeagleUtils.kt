// Stands for Beagle's utilities (com.pandulapeter.beagle.utils, Beagle 2.9.0), which its core
// (internal-core) calls and no registry serves: only the members the core calls.
@file:JvmName("HelpersKt")
package com.pandulapeter.beagle.utils

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun consume(action: () -> Unit): Boolean { action(); return true }

fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> = MutableLiveData(value)

/** A fragment's or activity's argument kept in a Bundle under its property's name. */
sealed class BundleArgumentDelegate<T>(private val key: kotlin.String?, private val defaultValue: T) : ReadWriteProperty<Bundle?, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Bundle?, property: KProperty<*>): T = (thisRef?.get(key ?: property.name) as T?) ?: defaultValue

    override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: T) {
        val name = key ?: property.name
        when (value) {
            is kotlin.Boolean -> thisRef?.putBoolean(name, value)
            is kotlin.Long -> thisRef?.putLong(name, value)
            is kotlin.String -> thisRef?.putString(name, value)
            is android.os.Parcelable -> thisRef?.putParcelable(name, value)
            is List<*> -> thisRef?.putStringArrayList(name, ArrayList(value.map { it.toString() }))
        }
    }

    class Boolean(key: kotlin.String? = null, defaultValue: kotlin.Boolean = false) : BundleArgumentDelegate<kotlin.Boolean>(key, defaultValue) {
        override fun getValue(thisRef: Bundle?, property: KProperty<*>): kotlin.Boolean = super.getValue(thisRef, property)
        override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: kotlin.Boolean) = super.setValue(thisRef, property, value)
    }
    class Long(key: kotlin.String? = null, defaultValue: kotlin.Long = 0L) : BundleArgumentDelegate<kotlin.Long>(key, defaultValue) {
        override fun getValue(thisRef: Bundle?, property: KProperty<*>): kotlin.Long = super.getValue(thisRef, property)
        override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: kotlin.Long) = super.setValue(thisRef, property, value)
    }
    class String(key: kotlin.String? = null, defaultValue: kotlin.String = "") : BundleArgumentDelegate<kotlin.String>(key, defaultValue) {
        override fun getValue(thisRef: Bundle?, property: KProperty<*>): kotlin.String = super.getValue(thisRef, property)
        override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: kotlin.String) = super.setValue(thisRef, property, value)
    }
    class Parcelable<T : android.os.Parcelable>(key: kotlin.String? = null, defaultValue: T? = null) : BundleArgumentDelegate<T?>(key, defaultValue) {
        override fun getValue(thisRef: Bundle?, property: KProperty<*>): T? = super.getValue(thisRef, property)
        override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: T?) = super.setValue(thisRef, property, value)
    }
    class StringList(key: kotlin.String? = null, defaultValue: List<kotlin.String> = emptyList()) : BundleArgumentDelegate<List<kotlin.String>>(key, defaultValue) {
        override fun getValue(thisRef: Bundle?, property: KProperty<*>): List<kotlin.String> = super.getValue(thisRef, property)
        override fun setValue(thisRef: Bundle?, property: KProperty<*>, value: List<kotlin.String>) = super.setValue(thisRef, property, value)
    }
}
