/*
 * Builds the notebook delete analytics event; the passenger fields go in first, then the email,
 * account id and the two checkbox flags copied from the form state.
 */
package analytics.notebook

import ixreno.toPassengerParams
import params.AnalyticsEvent
import passenger.form.PassengerFormCallback
import ru.zenvinex.api.account.model.account_get.Passenger

class NotebookDeleteEvent(
    passenger: Passenger?,
    email: String?,
    accountId: String,
    checkboxInfo: PassengerFormCallback.CheckboxState
) : AnalyticsEvent() {
    override val eventName get() = "account.notebook.delete"

    init {
        addParams(passenger?.toPassengerParams())
        // A null email is sent as an empty string.
        addParam("email", email.orEmpty())
        addParam("account_id", accountId)
        addParam("is_middle_name_checkbok_used", checkboxInfo.isMiddleNameCheckbokUsed)
        addParam("is_expiration_checkbox_checked", checkboxInfo.isExpirationCheckboxChecked)
    }
}
