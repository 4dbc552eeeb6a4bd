/*
 * Property delegates that toggle the passenger's Ukraine warning block from a Boolean and, on
 * every assignment of true, send a SectionHeaderAction, imported as UkraineWarningShown, to the
 * view's listener. The experiment variant uses passengerIndex and InsuranceStrings.UkraineWarning,
 * while the Step1 variant uses passengerId and R.string.ukraine_document_warning.
 */
package ru.zenvinex.views

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.SectionHeaderAction as UkraineWarningShown
import app.core.text.Text
import booking.flow2.InsuranceStrings
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import androidx.core.view.isVisible

// Helper class for Ukraine warning visibility with listener logic
class UkraineWarningVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val isVisible = newValue
        // false maps to GONE rather than INVISIBLE, so the block gives up its layout space.
        view.ui.ukraineWarningInfo.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Notify listener when warning becomes visible
        if (isVisible) {
            // There is no beforeChange override, so assigning true while the warning is already
            // shown sends the event again. With no eventListener set, nothing is sent.
            view.eventListener?.invoke(UkraineWarningShown(view.passengerIndex, Text.resource(InsuranceStrings.UkraineWarning)))
        }
    }
}

/** The same, for FillPassengerStep1View. */
class Step1UkraineWarningVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        view.ui.ukraineWarningInfo.apply {
            // The core-ktx isVisible setter gives VISIBLE for true and GONE for false, the same
            // mapping as the experiment variant.
            isVisible = newValue
        }
        if (newValue) {
            view.listener?.invoke(UkraineWarningShown(view.passengerId, Text.resource(R.string.ukraine_document_warning)))
        }
    }
}
