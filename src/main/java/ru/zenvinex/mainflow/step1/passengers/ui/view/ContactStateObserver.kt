/*
 * Property delegate that copies a Citizenship into the view's cached contact state and refreshes
 * the contact fields only when that cached value differs.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.Citizenship

class ContactStateObserver(
  initialValue: Citizenship?,
  private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Citizenship?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Citizenship?, newValue: Citizenship?) {
    // Compares with the view's cache rather than oldValue, so reassigning an already-shown value
    // does nothing.
    if (view.lastContactState != newValue) {
      view.lastContactState = newValue
      view.updateContactFields()
    }
  }
}
