/*
 * Delegate that sets the visibility of telmeRoSelector to each assigned Boolean. It writes again
 * even when the value is unchanged and does not go through runOnMainThread.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TelmeRoVisibilityObserver(
    initial: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        view.ui.telmeRoSelector.isVisible = newValue
    }
}
