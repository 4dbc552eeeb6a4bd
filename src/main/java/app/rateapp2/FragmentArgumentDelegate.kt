/*
 * Provides a property delegate that reads and writes one key of a fragment's arguments Bundle.
 * Both directions need the owner to be a Fragment whose arguments are already set, or they throw.
 * A read also fails when the key is absent or holds something other than T.
 */
package app.rateapp2

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T : Any>(val key: String) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val args = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        return args[key] as? T
            ?: throw NullPointerException("null cannot be cast to non-null type ru.zenvinex.rateapp.domain.model.FromSource")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val args = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")

        val key = key

        // Int, Float, Double and String go to typed puts; any other value must be Serializable or
        // Parcelable, tested in that order, so a type that is both is stored with putSerializable.
        when (value) {
            is Int -> args.putInt(key, value)

            is Float -> args.putFloat(key, value)

            is Double -> args.putDouble(key, value)

            is String? -> args.putString(key, value)

            is Serializable? -> args.putSerializable(key, value)

            is Parcelable? -> args.putParcelable(key, value)

            else -> error("Неизвестный тип для сериализации аргументов")
        }
    }
}
