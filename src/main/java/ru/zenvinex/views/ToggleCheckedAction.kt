/*
 * A no-argument action that sets the passport-expired toggle and then re-applies the expiration
 * date's enabled state, using the view's current isEditable value.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

internal class ToggleCheckedAction(
    private val view: FillPassengerStep1View,
    private val checked: Boolean,
) : () -> Unit by {
    view.ui.isPassportExpiredToggle.isChecked = checked
    view.isEditable.let(view::updateExpirationDateEnabled)
}
