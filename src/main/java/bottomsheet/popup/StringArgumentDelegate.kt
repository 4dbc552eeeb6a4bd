/*
 * Keeps a fragment's String argument in its arguments Bundle under a fixed key as a property
 * delegate; setting writes into the existing Bundle and getting reads the value back from it.
 */
package bottomsheet.popup

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringArgumentDelegate(private val key: String) : ReadWriteProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        val args = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        // Throws if the key is missing or holds a value that is not a String.
        return args[key] as String
    }

    /**
     * No Bundle is created here: with null arguments this throws, so the arguments must be set
     * first.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        (thisRef as Fragment).arguments?.run {
            val key = key
            when (val argument: Any? = value) {
                is Int -> putInt(key, argument)
                is Float -> putFloat(key, argument)
                is Double -> putDouble(key, argument)
                is String? -> putString(key, argument)
                is Serializable? -> putSerializable(key, argument)
                else -> {
                    check(argument is Parcelable?) { "Неизвестный тип для сериализации аргументов" }
                    putParcelable(key, argument)
                }
            }
        } ?: throw RuntimeException("No arguments passed")
    }
}
