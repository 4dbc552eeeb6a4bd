/*
 * Lets BonusesViewModel.openWebView be handed out as a plain no-argument callback.
 */
package order2

import app.booking.bonus.BonusesViewModel

/**
 * Reference to [BonusesViewModel.openWebView].
 */
internal class BonusEarnRef(
    private val receiver: BonusesViewModel
) : () -> Unit {
    override fun invoke() {
        return receiver.openWebView()
    }
}
