/*
 * Backs a property with an entry in the owning Fragment's arguments Bundle under a fixed key; both
 * accessors cast thisRef to Fragment and throw if arguments is null.
 */
package bottomsheet.popup

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ArgumentDelegateCopy<T>(private val key: String) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val arguments = (thisRef as Fragment).arguments
            ?: throw RuntimeException("No arguments passed")
        // Only an absent key throws; a key stored with a null value passes this check and yields
        // null.
        if (!arguments.containsKey(key)) throw NullPointerException("No argument for key $key")
        return arguments.get(key) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val arguments = (thisRef as Fragment).arguments
            ?: throw RuntimeException("No arguments passed")
        with(arguments) {
            // Branches are tested in order, so a value that is both Serializable and Parcelable is
            // stored with putSerializable.
            when (value) {
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Double -> putDouble(key, value)
                is String? -> putString(key, value)
                is Serializable? -> putSerializable(key, value)
                is Parcelable? -> putParcelable(key, value)
                else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}
