/*
 * Delegate for a nullable MileageCard that, when it differs by equals from telmeRoSelector's
 * current telmeRo, assigns it to the selector inside view.runWithoutListener; equal values, null
 * included, leave the selector untouched.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.MileageCard

class TelmeRoBinding(
    initialValue: MileageCard?,
    private val view: FillPassengerStep1ExperimentView,
) :
    ObservableProperty<MileageCard?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: MileageCard?, newValue: MileageCard?) {
        if (newValue != view.ui.telmeRoSelector.telmeRo) {
            view.runWithoutListener {
                view.ui.telmeRoSelector.telmeRo = newValue
            }
        }
    }
}
