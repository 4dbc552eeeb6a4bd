package ru.zenvinex.views

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TelmeRoSelectorVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // GONE rather than INVISIBLE, so a hidden j takes no layout space.
        view.getUiBinding().j.visibility = if (newValue) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
