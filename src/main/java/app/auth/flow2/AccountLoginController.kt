/*
 * Stores the entered email in the sign-in view model, then pushes the credentials flow with the
 * OTHER step id onto the router's stack.
 */
package app.auth.flow2

import app.auth.flow.AuthFlowFactory
import app.observers.SocialSignInViewModel
import com.github.terrakok.cicerone.Router
import navigation.NavigationStep

class AccountLoginController internal constructor(
    private val accountLoginViewModel: SocialSignInViewModel,
    private val authRouter: Router
) {

    fun submitEmail(emailAddress: String) {
        // This is written before navigating, so the value is already set when the flow opens.
        accountLoginViewModel.email.value = emailAddress
        authRouter.navigateTo(
            AuthFlowFactory.openCredentialsFlow(NavigationStep.OTHER.id)
        )
    }
}
