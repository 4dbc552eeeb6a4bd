/*
 * Zero-argument footer callback that sends FilterEvent.OnConfirmClick to the wrapped event sink.
 */
package app.filter2

internal class TriggerEventAction(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onTriggerEvent(FilterEvent.OnConfirmClick)
}
