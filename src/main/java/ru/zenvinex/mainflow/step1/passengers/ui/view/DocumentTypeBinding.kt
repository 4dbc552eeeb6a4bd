/*
 * Delegate for a nullable Gender that calls view.setSelectedGender inside runWithoutListener when
 * the value differs from what getSelectedGender returns.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.Gender

class DocumentTypeBinding(
    initialValue: Gender?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Gender?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Gender?, newValue: Gender?) {
        // Compares by reference with !==, not with equals().
        if (newValue !== view.getSelectedGender()) {
            view.runWithoutListener {
                view.setSelectedGender(newValue)
            }
        }
    }
}
