/*
 * Property delegate that reads an Int from a fragment's arguments under key. Both accessors need
 * the owner to be a Fragment with non-null arguments.
 */
package app.guarantee

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

internal class RequestIdArgumentDelegate(private val key: String) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        val fragment = thisRef as Fragment
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        // A missing key or a non-Int value, such as a Long request id, makes this cast throw.
        return arguments[key] as Int
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val fragment = thisRef as Fragment
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        // Writes choose a Bundle put method by runtime type, checked top to bottom, and unmatched
        // types throw.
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
