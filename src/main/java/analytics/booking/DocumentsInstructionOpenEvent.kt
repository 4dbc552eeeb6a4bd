/*
 * Logs the documents instruction open event with only the shared ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo

class DocumentsInstructionOpenEvent(
    params: BaseTicketIxreNo,
) : BookingEvent(params) {

    override val eventName: String get() = "booking.step1.documents_instruction.open"
}
