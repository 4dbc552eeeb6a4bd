/*
 * Logs the documents instruction close event with only the shared ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo

class DocumentsInstructionCloseEvent(
    params: BaseTicketIxreNo,
) : BookingEvent(params) {

    override val eventName: String get() = "booking.step1.documents_instruction.close"
}
