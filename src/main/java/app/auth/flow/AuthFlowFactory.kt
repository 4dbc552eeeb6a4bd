package app.auth.flow

import account.signup.AccountNewPasswordFragment
import account.signup.AccountRestoreFragment
import account.signup.AccountRestoreSuccessFragment
import account.signup.AccountSignupFragment
import account.signup.SignInFragment
import kc.q_2
import lc.b
import lc.d_2
import password.auth.PasswordResetToken
import app.auth.socialemail.SocialNetworkSpecifyEmailFragment
import app.auth.socialemail.SocialPasswordFragment
import value.types.EmailAddress

object AuthFlowFactory {

    /**
     * Note the argument order: the fragment factory takes username first, then source.
     */
    fun openCredentialsFlow(source : String?, username: String? = null): q_2 = d_2
        .b { SignInFragment.newInstance(username, source) }

    fun startEmailFlow(email: String): q_2 = d_2
        .b { SocialNetworkSpecifyEmailFragment.newInstanceForPasswordSent(email) }

    fun startVerifyFlow(email: String?): q_2 = d_2
        .b { SocialNetworkSpecifyEmailFragment.newInstanceForReceivedEmail(email) }

    fun startFinalFlow(isFinal: Boolean): q_2 = d_2
        .b { SocialPasswordFragment.newInstance(isFinal) }

    fun startPasswordChangeFlow(passwordChangeToken: PasswordResetToken): q_2 = d_2
        .b { AccountNewPasswordFragment.newInstance(passwordChangeToken) }

    /**
     * The email argument is left empty; only the type constant selects this screen.
     */
    fun createNewPasswordFlow(): q_2 = d_2
        .b { AccountRestoreSuccessFragment.newInstance("", "TYPE_NEW_PASSWORD") }

    /**
     * Login and register open the same fragment; only the boolean tells them apart.
     */
    fun startLoginFlow(email: String): q_2 = d_2
        .b { AccountRestoreFragment.newInstance(email, false) }

    fun startRegisterFlow(email: String): q_2 = d_2
        .b { AccountRestoreFragment.newInstance(email, true) }

    /**
     * Social restore and plain restore differ only in the type string passed.
     */
    fun startSocialRestoreFlow(email: EmailAddress): q_2 = d_2
        .b { AccountRestoreSuccessFragment.newInstance(email.value, "TYPE_RESTORE_SOCIAL") }

    fun startRestoreFlow(email: EmailAddress): q_2 = d_2
        .b { AccountRestoreSuccessFragment.newInstance(email.value, "TYPE_RESTORE") }

    fun startPhoneFlow(email: String?): q_2 = d_2
        .b { AccountSignupFragment.newInstance(email) }

    /**
     * Takes a raw String, whereas the restore flows unwrap an EmailAddress.
     */
    fun startSignUpFlow(email: String): q_2 = d_2
        .b { AccountRestoreSuccessFragment.newInstance(email, "TYPE_SIGN_UP") }
}
