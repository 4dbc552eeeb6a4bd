/*
 * Declares a component that injects eight sign-in, sign-up, password-restore and social-email
 * fragments and exposes a SocialSignInViewModel. Instances come from create, which hands an
 * AppDependencies set and a source string to the builder returned by
 * TravelFeatureApiProvider.get().
 */
package app.feature.di3

import account.signup.AccountNewPasswordFragment
import account.signup.AccountRestoreFragment
import account.signup.AccountRestoreSuccessFragment
import account.signup.AccountSignupFragment
import account.signup.AuthFragment
import account.signup.SignInFragment
import app.auth.socialemail.SocialNetworkSpecifyEmailFragment
import app.auth.socialemail.SocialPasswordFragment
import app.observers.SocialSignInViewModel

/**
 * Component built from [AppDependencies] and a source
 */
interface TravelFeatureApi {

    /**
     * Method names do not match their fragment types, for example injectBookings takes
     * AccountNewPasswordFragment, so pick the overload by parameter type.
     */
    fun injectBookings(fragment: AccountNewPasswordFragment)

    fun injectSearch(fragment: AuthFragment)

    fun injectTickets(fragment: SocialPasswordFragment)

    fun injectProfile(fragment: SignInFragment)

    fun injectSettings(fragment: AccountRestoreFragment)

    fun injectPayments(fragment: AccountSignupFragment)

    fun injectNotifications(fragment: SocialNetworkSpecifyEmailFragment)

    fun injectAnalytics(fragment: AccountRestoreSuccessFragment)

    /**
     * Read from the component rather than injected into a fragment.
     */
    val router: SocialSignInViewModel


    interface Builder {

        /**
         * source reaches the builder unchanged, alongside deps.
         */
        fun build(deps: AppDependencies, source: String): TravelFeatureApi
    }

    companion object {
        /**
         * Creates a [TravelFeatureApi]
         *
         * @param source source passed to the component
         */
        fun create(deps: AppDependencies, source: String): TravelFeatureApi =
            TravelFeatureApiProvider.get().build(deps, source)
    }
}
