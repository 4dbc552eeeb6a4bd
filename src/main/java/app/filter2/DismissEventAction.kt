/*
 * Zero-argument callback that sends FilterEvent.OnFiltersResetClick to the wrapped event sink.
 */
package app.filter2

internal class DismissEventAction(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onTriggerEvent(FilterEvent.OnFiltersResetClick)
}
