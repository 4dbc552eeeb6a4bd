package ru.zenvinex.views

import java.util.Date

internal class DateSetterAction(
    private val view: FillPassengerStep1View,
    private val date: Date?,
) : () -> Unit {

    override fun invoke() {
        // Without this@, date would refer to the birthday field's own property.
        view.uiBinding.fullNameBirthday.apply { this.date = this@DateSetterAction.date }
    }
}
