/*
 * Drives the screen shown after an email step in the sign-up, restore or new-password flows. Flags
 * set at construction pick the behaviour: emailFilled reports whether an email was supplied, and
 * continuing either starts the final flow for social users or hands the email to the sign-in
 * controller. Opening mail either resubmits the email or sends the email link. Both actions first
 * record an analytics event chosen by type.
 */
package auth.account

import androidx.lifecycle.MutableLiveData
import app.analytics.events.ActionEvents
import app.analytics.events.FlowEvents
import app.auth.flow.AuthFlowFactory
import app.auth.flow2.AccountLoginController
import app.auth.flow2.EmailLinkSender
import app.ui2.BaseViewModel
import com.github.terrakok.cicerone.Router

class ResetEmailViewModel(
    private val type: String,
    private val isDone: Boolean,
    private val email: String?,
    private val isFromSocial: Boolean,
    private val resetAnalytics: FlowEvents,
    private val registerAnalytics: ActionEvents,
    private val authRouter: Router,
    private val openEmail: EmailLinkSender,
    private val backToSignIn: AccountLoginController
) : BaseViewModel() {

    companion object {
        const val TYPE_SIGN_UP = "TYPE_SIGN_UP"
        const val TYPE_RESTORE = "TYPE_RESTORE"
        const val TYPE_RESTORE_SOCIAL = "TYPE_RESTORE_SOCIAL"
        const val TYPE_NEW_PASSWORD = "TYPE_NEW_PASSWORD"
    }

    fun interface Factory {
        fun create(
            type: String,
            isDone: Boolean,
            email: String?,
            isFromSocial: Boolean
        ): ResetEmailViewModel
    }

    val emailFilled = MutableLiveData<Boolean>()

    init {
        // Null and whitespace-only emails both count as not filled.
        emailFilled.value = !email.isNullOrBlank()
    }

    fun onContinue() {
        trackEvent(ActionEvents.EventSection.ACCOUNT)
        if (isFromSocial) {
            authRouter.navigateTo(AuthFlowFactory.startFinalFlow(true))
        } else {
            backToSignIn.submitEmail(email.orEmpty())
        }
    }

    fun onOpenEmail() {
        trackEvent(ActionEvents.EventSection.OPEN_MAIL)

        if (isDone) {
            backToSignIn.submitEmail(email.orEmpty())
        } else {
            // Sends the link only for a non-null, non-blank email; otherwise the tap does nothing
            // beyond tracking.
            email
                ?.takeIf(String::isNotBlank)
                ?.run(openEmail::sendEmail)
        }
    }

    private fun trackEvent(eventSection: ActionEvents.EventSection) {
        // TYPE_NEW_PASSWORD and any unknown type fall through with no event recorded.
        when (type) {
            TYPE_SIGN_UP -> registerAnalytics.trackSignUp(email, eventSection)
            TYPE_RESTORE, TYPE_RESTORE_SOCIAL -> resetAnalytics.trackRestore(email, eventSection)
        }
    }
}
