/*
 * Lets OrderViewModel.acknowledgeChangesClick be handed out as a plain no-argument callback.
 */
package order2

/**
 * Reference to [OrderViewModel.acknowledgeChangesClick].
 */
internal class AcknowledgeChangesRef(
    private val receiver: OrderViewModel
) : () -> Unit {
    override fun invoke() {
        return receiver.acknowledgeChangesClick()
    }
}
