/*
 * Boolean property delegate that shows or hides the view's warning block on every assignment. Each
 * true value also sends a SectionHeaderAction with the warning text resource for the view's
 * passenger index.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.booking.passengers2.SectionHeaderAction
import androidx.core.view.isVisible
import booking.flow2.InsuranceStrings
import app.core.text.Text
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UkraineWarningObserver(defaultValue: Boolean, private val view: FillPassengerStep1ExperimentView) : ObservableProperty<Boolean>(defaultValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.ukraineWarningInfo.isVisible = newValue
        // The base beforeChange accepts every write, so assigning true again sends the event
        // again. Assigning false only hides the block and sends nothing.
        if (newValue) {
            view.eventListener?.invoke(SectionHeaderAction(view.passengerIndex, Text.resource(InsuranceStrings.UkraineWarning)))
        }
    }
}
