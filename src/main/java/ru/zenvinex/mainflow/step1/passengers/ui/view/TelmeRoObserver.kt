/*
 * Delegate that mirrors a MileageCard? into telmeRoSelector.telmeRo. Only a value that differs
 * from the selector's current card is posted through view.runOnMainThread.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.traveller.MileageCard
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TelmeRoObserver(
    initial: MileageCard?,
    private val view: FillPassengerStep1View
) : ObservableProperty<MileageCard?>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: MileageCard?,
        newValue: MileageCard?
    ) {
        // The comparison uses MileageCard's equals, so a distinct but equal card counts as
        // unchanged.
        if (newValue != view.ui.telmeRoSelector.telmeRo)
            view.runOnMainThread {
                view.ui.telmeRoSelector.telmeRo = newValue
            }
    }
}
