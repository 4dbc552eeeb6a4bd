package ru.zenvinex.views

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotebookFillVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // GONE rather than INVISIBLE, so a hidden g takes no layout space.
        view.getUiBinding().g.visibility = if (newValue) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
