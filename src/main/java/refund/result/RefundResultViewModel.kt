package refund.result

import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import refund.result2.RefundState
import refund.result2.TicketRefreshState

class RefundResultViewModel(
    private val appRouter: AppRouter,
    private val requestId: Int,
    private val arg: RefundState
) : BaseViewModel() {

    /**
     * The result goes back under requestId, so only the caller that opened this screen with that
     * id receives it; the screen then closes.
     */
    fun submitRefund() {
        val refreshState = TicketRefreshState(
            arg.status,
            arg.isSuccess
        )
        appRouter.setResult(requestId, refreshState)
        appRouter.goBack()
    }

    fun openRefundChat() {
        // Leaves this screen for the chat and does not set a result for requestId.
        appRouter.navigateTo("CHAT", "REFUND")
    }

}
