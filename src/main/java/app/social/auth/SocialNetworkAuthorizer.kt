package app.social.auth

import android.content.Intent
import app.ui2.BaseFragment
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import we.b_2
import we.v_2

interface SocialNetworkAuthorizer {
    val linkInfo: AccountLinkInfo

    /**
     * Both authorize and revokeAuthorization take a token; handleActivityResult accepts a null
     * Intent.
     */
    fun authorize(fragment: BaseFragment, token: String): v_2<SocialNetworkAuthorization>
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun revokeAuthorization(token: String): b_2
    fun handlesRequest(requestCode: Int): Boolean
}
