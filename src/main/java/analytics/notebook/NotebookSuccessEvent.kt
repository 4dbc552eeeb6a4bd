/*
 * Builds the notebook success analytics event; its parameters and their order match the submit
 * event, and only the event name differs.
 */
package analytics.notebook

import ixreno.toPassengerParams
import params.AnalyticsEvent
import app.passenger.edit.PassengerEditListener
import passenger.form.PassengerFormCallback
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class NotebookSuccessEvent(
    action: PassengerEditListener.PassengerEditAction,
    passenger: Passenger?,
    email: String?,
    accountId: String,
    checkboxInfo: PassengerFormCallback.CheckboxState
) : AnalyticsEvent() {
    override val eventName get() = "account.notebook.success"

    init {
        // Passenger parameters are produced only when a passenger is present; a null passenger
        // yields null here.
        addParams(passenger?.toPassengerParams())
        addParam("action", action.name.toLowerCaseEnglish())
        // A missing email is reported as an empty string rather than omitted.
        addParam("email", email.orEmpty())
        addParam("account_id", accountId)
        addParam("is_middle_name_checkbok_used", checkboxInfo.isMiddleNameCheckbokUsed)
        addParam("is_expiration_checkbox_checked", checkboxInfo.isExpirationCheckboxChecked)
    }
}
