/*
 * Property delegate over a fragment's arguments bundle, used here for the ZendaRio value. Both
 * accessors cast the owner to Fragment and throw when it has no arguments.
 */
package app.guarantee

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty
import ru.zenvinex.api.booking.model.prebooking.ZendaRio

/**
 * Reads the ZendaRio stored under key in the fragment arguments, so the property owner
 * must be a Fragment.
 */
internal class OnlineRegArgumentDelegate(private val key: String) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ZendaRio {
        val fragment = thisRef as Fragment
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        // Bundle.get returns null for a missing key, and casting null to non-null ZendaRio throws.
        return arguments[key] as ZendaRio
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val fragment = thisRef as Fragment
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        // Branch order matters: String? comes before Serializable, so strings and null go through
        // putString. Values that are neither serializable nor parcelable are rejected.
        when (value) {
            is Int -> arguments.putInt(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is String? -> arguments.putString(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            is Parcelable -> arguments.putParcelable(key, value)
            else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
        }
    }
}
