package ru.zenvinex.views

import ru.zenvinex.api.booking.model.milarex.TelmeRo

/**
 * A deferred setter, so runSilentlyFor can wrap the write.
 */
internal class SetTelmeRoAction(
    private val view: FillPassengerStep1View,
    private val card: TelmeRo?,
) : () -> Unit by {
    view.getUiBinding().j.setTelmeRo(card)
}
