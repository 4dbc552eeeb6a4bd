/*
 * Item view model for a ticket PDF. onAction opens the PDF viewer through the router, then reports
 * the PDF type, the account id and the order supplied through the assisted factory to the
 * analytics callback.
 */
package app.oblavo

import account.session.AccountView
import ticket.booking.TicketBookingCallback
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.navigation3.AppRouter
import app.pdf.PdfData
import app.pdf.PdfFile
import app.pdf.addViewPdf
import app.ui2.ItemViewModel
import ru.zenvinex.api.booking.model.BaseTicketResponse

class TicketViewModel @AssistedInject constructor(
    private val account: AccountView,
    private val analytics: TicketBookingCallback,
    private val appRouter: AppRouter,
    @Assisted private val order: BaseTicketResponse,
) : ItemViewModel<PdfFile>() {

    fun onAction(pdfData: PdfData?) {
        // Without a bound item, neither navigation nor analytics happen.
        val pdf = getItem() ?: return
        appRouter.addViewPdf(pdfData = pdfData, fromPopup = false)
        analytics.onTicketResponse(pdf.pdfType, account.accountId.toString(), order)
    }

    @AssistedFactory
    interface Factory {
        fun create(order: BaseTicketResponse): TicketViewModel
    }
}
