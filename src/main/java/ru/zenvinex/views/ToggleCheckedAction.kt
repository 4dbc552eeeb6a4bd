package ru.zenvinex.views

internal class ToggleCheckedAction(
    private val view: FillPassengerStep1View,
    private val checked: Boolean,
) : () -> Unit by {
    /**
     * Runs as one action, so i is written before isEditable3 is read to set expiration enabling.
     */
    view.getUiBinding().i.isChecked = checked
    view.isEditable3().let(view::setExpirationEnabled)
}
