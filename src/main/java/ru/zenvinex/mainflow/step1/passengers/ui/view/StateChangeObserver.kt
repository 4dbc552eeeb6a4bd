/*
 * Property delegate that copies a PassengerType into the view's middle-name state and refreshes
 * the middle-name UI only when that cached value changes.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.PassengerType

class StateChangeObserver(
  initialValue: PassengerType?,
  private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<PassengerType?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: PassengerType?, newValue: PassengerType?) {
    // Checked against the view's cache, not oldValue, so repeated values are skipped.
    if (view.lastMiddleNameState != newValue) {
      view.lastMiddleNameState = newValue
      view.runWithoutListener {
        view.updateMiddleNameState()
      }
    }
  }
}
