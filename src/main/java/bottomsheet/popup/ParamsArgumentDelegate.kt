/*
 * Keeps a fragment's SingleSelectionParams in its arguments Bundle under a fixed key as a property
 * delegate; the owner must be a Fragment whose arguments already exist before any set or get.
 */
package bottomsheet.popup

import android.os.Parcelable
import androidx.fragment.app.Fragment
import bottomsheet.popup.SingleSelectBottomSheetDialogFragment.SingleSelectionParams
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParamsArgumentDelegate<Item : Serializable>(private val key: String) :
    ReadWriteProperty<Any, SingleSelectionParams<Item>> {
    override fun getValue(thisRef: Any, property: KProperty<*>): SingleSelectionParams<Item> {
        // Throws instead of returning a default when the fragment has no arguments.
        val args = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        // The cast checks only the SingleSelectionParams class and cannot check Item, so a wrong
        // item type fails only where the items are used.
        @Suppress("UNCHECKED_CAST")
        return args[key] as SingleSelectionParams<Item>
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SingleSelectionParams<Item>) {
        (thisRef as Fragment).arguments?.run {
            val key = key
            // SingleSelectionParams is Serializable, so these values are stored through
            // putSerializable.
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
