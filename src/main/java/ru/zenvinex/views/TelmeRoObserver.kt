/*
 * Syncs a nullable TelmeRo card property into the card selector of two passenger views. After each
 * assignment the new card is compared with the selector's current card. Only a differing card,
 * null included, is sent through the view as a setter action.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.MileageCard as TelmeRo

class TelmeRoObserver(
    initialValue: TelmeRo?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<TelmeRo?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: TelmeRo?, newValue: TelmeRo?) {
        // Equality with view.ui.telmeRoSelector.telmeRo skips redundant writes. Null takes part in the
        // comparison, so null is passed on too.
        if (newValue != view.ui.telmeRoSelector.telmeRo) {
            view.runWithoutListener(ApplyTelmeRoAction(view, newValue))
        }
    }
}

class TelmeRoObserver2(
    initialValue: TelmeRo?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<TelmeRo?>(initialValue) {

    /**
     * This makes the same check as TelmeRoObserver but passes SetTelmeRoAction to withoutListener.
     * The when acts as a plain if.
     */
    override fun afterChange(property: KProperty<*>, oldValue: TelmeRo?, newValue: TelmeRo?) {
        when {
            newValue != view.ui.telmeRoSelector.telmeRo -> view
                .apply { withoutListener(SetTelmeRoAction(this, newValue)) }
        }
    }
}
