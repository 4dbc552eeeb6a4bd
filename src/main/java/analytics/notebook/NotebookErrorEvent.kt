/*
 * Builds the notebook error analytics event, with the same parameters as the submit and success
 * events plus the failure's message, all gathered in the constructor.
 */
package analytics.notebook

import ixreno.toPassengerParams
import params.AnalyticsEvent
import app.passenger.edit.PassengerEditListener
import passenger.form.PassengerFormCallback
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class NotebookErrorEvent(
    action: PassengerEditListener.PassengerEditAction,
    email: String?,
    accountId: String,
    passenger: Passenger?,
    checkboxInfo: PassengerFormCallback.CheckboxState,
    throwable: Throwable
) : AnalyticsEvent() {
    override val eventName get() = "account.notebook.error"

    init {
        // Passenger fields are built only for a non-null passenger; otherwise null is passed on.
        addParams(passenger?.toPassengerParams())
        addParam("action", action.name.toLowerCaseEnglish())
        addParam("email", email.orEmpty())
        addParam("account_id", accountId)
        addParam("is_middle_name_checkbok_used", checkboxInfo.isMiddleNameCheckbokUsed)
        addParam("is_expiration_checkbox_checked", checkboxInfo.isExpirationCheckboxChecked)
        // Throwable.message can be null, for example for an exception thrown without a message.
        addParam("error_message", throwable.message)
    }
}
