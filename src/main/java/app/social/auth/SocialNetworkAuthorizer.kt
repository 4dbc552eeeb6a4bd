/*
 * Contract for one social network's sign-in: authorize from a fragment with a token, take back
 * activity results, and revoke access, with linkInfo describing the linked account.
 */
package app.social.auth

import android.content.Intent
import app.ui2.BaseFragment
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import io.reactivex.Completable
import io.reactivex.Single

interface SocialNetworkAuthorizer {
    val linkInfo: AccountLinkInfo

    fun authorize(fragment: BaseFragment, token: String): Single<SocialNetworkAuthorization>
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun revokeAuthorization(token: String): Completable
    fun handlesRequest(requestCode: Int): Boolean
}
