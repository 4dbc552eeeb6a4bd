package ru.zenvinex.views

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DateChangeObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Date?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Date?,
        newValue: Date?,
    ) {
        // Compares with what the birthday field shows, not oldValue. Only a mismatch triggers a
        // silent write.
        if (newValue != view.uiBinding.fullNameBirthday.date) {
            view.runSilentlyFor(DateSetterAction(view, newValue))
        }
    }
}
