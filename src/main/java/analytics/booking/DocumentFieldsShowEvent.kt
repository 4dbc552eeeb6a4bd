/*
 * Logs the document fields show event, adding an is_shown flag to the shared ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo

class DocumentFieldsShowEvent(
    params: BaseTicketIxreNo,
    isShown: Boolean,
) : BookingEvent(params) {

    init {
        addParam(key = "is_shown", value = isShown)
    }

    override val eventName: String get() = "booking.step1.document_fields.show"
}
