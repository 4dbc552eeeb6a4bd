/*
 * Receives a ticket response together with its PdfType and a URL string.
 */
package ticket.booking

import app.pdf.PdfType
import ru.zenvinex.api.booking.model.BaseTicketResponse

interface BaseTicketCallback {

    fun onTicketResponse(type: PdfType, url: String, response: BaseTicketResponse)
}
