/*
 * Picks where auth starts from the account's loading state. While loading, it calls the tracker's
 * onPause and exits. Otherwise it resets the stack to the credentials flow.
 */
package app.auth.flow2

import account.session.AccountView
import app.analytics7.AnalyticsTracker
import app.auth.flow.AuthFlowFactory
import com.github.terrakok.cicerone.Router
import navigation.NavigationStep

class AuthStartRouter internal constructor(
        private val authRouter: Router,
        private val externalNavigation: AnalyticsTracker,
        private val account: AccountView
) {

    fun routeByAuthState() {
        if (account.isLoading) {
            externalNavigation.onPause()
            authRouter.exit()
        } else {
            // newRootScreen clears the back stack, so Back cannot return to earlier screens.
            authRouter.newRootScreen(
                    AuthFlowFactory.openCredentialsFlow(NavigationStep.OTHER.id)
            )
        }
    }
}
