package ru.zenvinex.views

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubTitleObserver(
    initialValue: String?,
    private val view: FillPassengerStep1View
) : ObservableProperty<String?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        when {
            oldValue != newValue -> {
                view.getUiBinding().n.apply {
                    // Null and empty both hide n.
                    visibility =
                        if (newValue.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }.text = newValue
            }
        }
    }
}
