/*
 * Each build makes one component that holds a single Cicerone and its router, and every screen of
 * the sign-in flow is given that router. The social sign-in view model is created lazily once per
 * component and shared by SignInFragment and every AccountLoginController. All other view models
 * and controllers are built anew on each provider or factory call, and they read the deps members
 * at that moment. AuthFragment is the only screen given the Cicerone's navigator holder.
 * SocialPasswordFragment and SocialNetworkSpecifyEmailFragment get nothing.
 */
package app.feature.di3

import account.signup.AccountNewPasswordFragment
import account.signup.AccountRestoreFragment
import account.signup.AccountRestoreSuccessFragment
import account.signup.AccountSignupFragment
import account.signup.AuthFragment
import account.signup.SignInFragment
import app.auth.flow2.AccountLoginController
import app.auth.flow2.AuthStartRouter
import app.auth.flow2.EmailLinkSender
import app.auth.flow2.EmailLoginController
import app.auth.flow2.ExternalLinkOpener
import app.auth.flow2.PasswordLoginController
import app.auth.flow2.SignUpController
import app.auth.socialemail.SocialNetworkSpecifyEmailFragment
import app.auth.socialemail.SocialPasswordFragment
import app.observers.SocialSignInViewModel
import auth.account.ResetEmailViewModel
import auth.account.ResetPasswordViewModel
import auth.account.SignUpViewModel
import auth.account.TokenSignInViewModel
import javax.inject.Provider
import social.SocialCredentialsProvider

/**
 * Builds the sign-in flow's component: one flow router and one social sign-in view model per
 * component, everything else made on request from [AppDependencies].
 */
object TravelFeatureApiProvider {
    fun get(): TravelFeatureApi.Builder = object : TravelFeatureApi.Builder {
        // Each build returns a new component with its own navigation. source is passed on only to
        // the social sign-in view model.
        override fun build(deps: AppDependencies, source: String): TravelFeatureApi = AuthFlowComponent(deps, source)
    }

    private class AuthFlowComponent(private val deps: AppDependencies, source: String) : TravelFeatureApi {
        /**
         * The Cicerone and its router are made once per component. Every screen and controller
         * below shares this authRouter.
         */
        private val cicerone = CiceroneProvider.createCicerone()
        private val authRouter = CiceroneProvider.getRouter(cicerone)

        /**
         * The view model is built on first read and then kept. That first read also builds an
         * AuthStartRouter through authStartRouter().
         */
        override val router: SocialSignInViewModel by lazy {
            SocialSignInViewModel(
                deps.account, deps.userApi2, deps.paymentsApi, authRouter, deps.logger, deps.preferences3,
                deps.tracker, deps.storage2, deps.database, deps.offerRepository, deps.eventsLogger,
                SocialCredentialsProvider(deps.database, deps.config2), deps.localization3, authStartRouter(), source,
            )
        }

        /**
         * Returns a new AuthStartRouter on each call. The lazy view model and each
         * TokenSignInViewModel get separate instances over the same authRouter.
         */
        private fun authStartRouter() = AuthStartRouter(authRouter, deps.paymentsApi, deps.account)

        /**
         * Reading router here builds the social sign-in view model if nothing has read it yet, so
         * every login controller wraps that same instance.
         */
        private fun loginController() = AccountLoginController(router, authRouter)

        override fun injectSearch(fragment: AuthFragment) {
            fragment.authRouter = authRouter
            fragment.externalNavigationService = deps.paymentsApi
            fragment.analytics = deps.notifier
            fragment.accountView = deps.account
            // The navigator holder comes from the same cicerone as authRouter, and no other screen
            // receives it.
            fragment.authNavigatorHolder = CiceroneProvider.getNavigatorHolder(cicerone)
        }

        override fun injectProfile(fragment: SignInFragment) {
            // The provider returns the kept lazy instance, so every get yields the same view
            // model.
            fragment.viewModelFactory = Provider { router }
        }

        override fun injectBookings(fragment: AccountNewPasswordFragment) {
            // The fragment supplies the token. Each call builds a new view model with its own
            // PasswordLoginController and AuthStartRouter.
            fragment.viewModelFactory = TokenSignInViewModel.Factory { token ->
                TokenSignInViewModel(
                    token, deps.preferences3, deps.profileApi2, authStartRouter(),
                    PasswordLoginController(deps.preferences3, deps.flags, deps.account, deps.profileApi2, authRouter),
                )
            }
        }

        /**
         * This screen has no fields to fill.
         */
        override fun injectTickets(fragment: SocialPasswordFragment) = Unit

        override fun injectSettings(fragment: AccountRestoreFragment) {
            fragment.viewModelProvider = Provider {
                // Each get makes a new EmailLoginController for the new view model.
                ResetPasswordViewModel(EmailLoginController(authRouter, deps.profileApi2, deps.flags, deps.preferences3), authRouter)
            }
            fragment.injector = authRouter
            fragment.credentialHelper = deps.preferences3
        }

        override fun injectPayments(fragment: AccountSignupFragment) {
            fragment.viewModelProvider = Provider {
                // Each get builds a new SignUpController and ExternalLinkOpener, plus a login
                // controller over the shared social sign-in view model.
                SignUpViewModel(
                    deps.preferences3, loginController(),
                    SignUpController(deps.searchApi2, deps.preferences3, deps.flags, authRouter),
                    ExternalLinkOpener(deps.paymentsApi),
                )
            }
        }

        override fun injectNotifications(fragment: SocialNetworkSpecifyEmailFragment) = Unit

        override fun injectAnalytics(fragment: AccountRestoreSuccessFragment) {
            // The four arguments from the fragment are passed through unchanged, ahead of the
            // component's own dependencies and a fresh EmailLinkSender and login controller.
            fragment.viewModelProvider = ResetEmailViewModel.Factory { type, isDone, email, isFromSocial ->
                ResetEmailViewModel(
                    type, isDone, email, isFromSocial, deps.profileApi2, deps.searchApi2, authRouter,
                    EmailLinkSender(deps.imageLoader2), loginController(),
                )
            }
        }
    }
}
