/*
 * Builds Cicerone navigation screens for the sign-in, sign-up, social email and password restore
 * flows. Each function wraps one fragment factory call in a FragmentScreen, so the fragment is
 * only built when a navigator applies the screen, not when the function is called. Several
 * functions share one fragment class and differ only in the mode argument they pass.
 */
package app.auth.flow

import account.signup.AccountNewPasswordFragment
import account.signup.AccountRestoreFragment
import account.signup.AccountRestoreSuccessFragment
import account.signup.AccountSignupFragment
import account.signup.SignInFragment
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import password.auth.PasswordResetToken
import app.auth.socialemail.SocialNetworkSpecifyEmailFragment
import app.auth.socialemail.SocialPasswordFragment
import value.types.EmailAddress

object AuthFlowFactory {

    /**
     * username defaults to null, and the two arguments reach SignInFragment in the order username,
     * then source.
     */
    fun openCredentialsFlow(source : String?, username: String? = null): Screen = FragmentScreen
        .invoke { SignInFragment.newInstance(username, source) }

    /**
     * This and startVerifyFlow open the same fragment through different factories; this one needs
     * a non-null email, while startVerifyFlow accepts null.
     */
    fun startEmailFlow(email: String): Screen = FragmentScreen
        .invoke { SocialNetworkSpecifyEmailFragment.newInstanceForPasswordSent(email) }

    fun startVerifyFlow(email: String?): Screen = FragmentScreen
        .invoke { SocialNetworkSpecifyEmailFragment.newInstanceForReceivedEmail(email) }

    fun startFinalFlow(isFinal: Boolean): Screen = FragmentScreen
        .invoke { SocialPasswordFragment.newInstance(isFinal) }

    fun startPasswordChangeFlow(passwordChangeToken: PasswordResetToken): Screen = FragmentScreen
        .invoke { AccountNewPasswordFragment.newInstance(passwordChangeToken) }

    fun createNewPasswordFlow(): Screen = FragmentScreen
        .invoke { AccountRestoreSuccessFragment.newInstance("", "TYPE_NEW_PASSWORD") }

    /**
     * startLoginFlow and startRegisterFlow open the same AccountRestoreFragment and differ only in
     * the Boolean: false here, true there.
     */
    fun startLoginFlow(email: String): Screen = FragmentScreen
        .invoke { AccountRestoreFragment.newInstance(email, false) }

    fun startRegisterFlow(email: String): Screen = FragmentScreen
        .invoke { AccountRestoreFragment.newInstance(email, true) }

    /**
     * The EmailAddress is unwrapped to its String value because AccountRestoreSuccessFragment
     * takes a String plus a type tag: TYPE_RESTORE_SOCIAL here, TYPE_RESTORE in startRestoreFlow.
     */
    fun startSocialRestoreFlow(email: EmailAddress): Screen = FragmentScreen
        .invoke { AccountRestoreSuccessFragment.newInstance(email.value, "TYPE_RESTORE_SOCIAL") }

    fun startRestoreFlow(email: EmailAddress): Screen = FragmentScreen
        .invoke { AccountRestoreSuccessFragment.newInstance(email.value, "TYPE_RESTORE") }

    fun startPhoneFlow(email: String?): Screen = FragmentScreen
        .invoke { AccountSignupFragment.newInstance(email) }

    /**
     * Takes a plain String email, so no unwrapping is needed before the TYPE_SIGN_UP tag.
     */
    fun startSignUpFlow(email: String): Screen = FragmentScreen
        .invoke { AccountRestoreSuccessFragment.newInstance(email, "TYPE_SIGN_UP") }
}
