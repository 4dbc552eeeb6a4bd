/*
 * Property delegate that reads and writes one value in the owning Activity's intent extras under a
 * fixed key. Both methods require thisRef to be an Activity whose intent has extras.
 */
package ru.zenvinex.mainflow.step_payment.secure

import android.app.Activity
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SecureParamDelegate(
    private val key: String
): ReadWriteProperty<Any?, Any?> {

    /**
     * Throws if the intent has no extras or lacks the key, and the cast fails if the stored value
     * is of another type.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): SecureLaunchParam {
        val bundle = (thisRef as Activity).intent.extras ?: throw RuntimeException("No arguments passed")

        if (!bundle.containsKey(key)) {
            throw IllegalStateException("Argument $key was not provided")
        }

        return bundle[key] as SecureLaunchParam
    }


    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val bundle = (thisRef as Activity).intent.extras ?: throw RuntimeException("No arguments passed")

        // Serializable is checked before Parcelable, so a value implementing both is stored as
        // Serializable.
        when(value) {
            is Int -> bundle.putInt(key, value)
            is String -> bundle.putString(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            null -> bundle.putString(key, value)
            else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
        }
        // Writes the updated bundle back into the intent so that later reads see the new value.
        thisRef.intent.putExtras(bundle)
    }

}
