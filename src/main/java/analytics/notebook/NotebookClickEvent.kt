/*
 * Builds the notebook click analytics event, gathering every parameter in the constructor from the
 * action, account, email and passenger.
 */
package analytics.notebook

import ixreno.toPassengerParams
import params.AnalyticsEvent
import app.passenger.edit.PassengerEditListener
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class NotebookClickEvent(
    action: PassengerEditListener.PassengerEditAction,
    passenger: Passenger?,
    accountId: String,
    email: String?
) : AnalyticsEvent() {
    override val eventName get() = "account.notebook.click"

    init {
        addParam("action", action.name.toLowerCaseEnglish())
        addParam("email", email.orEmpty())
        addParam("account_id", accountId)
        // Unlike the other notebook events, these flags come from the passenger itself: this one
        // is true when the passenger or its middle name is null.
        addParam("is_middle_name_checkbok_used", passenger?.middleName == null)
        addParam("is_expiration_checkbox_checked", passenger?.passportDateOfExpire != null)
        addParams(passenger?.toPassengerParams())
    }
}
