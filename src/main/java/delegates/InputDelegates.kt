package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

/** Properties of the passenger cards that live in a TextInputView's text. */
object InputDelegates {

    /**
     * Reads the field's text; a write reaches the field only when it differs from that text, so an
     * unchanged value does not retrigger the field's watchers. A field starts out holding initial.
     */
    fun textInput(initial: String, view: () -> TextInputView): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            private var started = false

            override fun getValue(thisRef: Any?, property: KProperty<*>): String = field().text

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
                val field = field()
                if (field.text != value) field.text = value
            }

            private fun field(): TextInputView = view().also {
                if (!started) { started = true; if (it.text.isEmpty()) it.text = initial }
            }
        }
}
