/*
 * Turns an AuthProvider into its localized display name by mapping it to a string resource id and
 * resolving that through the Context.
 */
package app.accountlink.ui

import android.content.Context
import auth.AuthProvider

internal fun AuthProvider.getSocialNetworkName(context: Context): String =
    context.getString(this.toSocialNetworkNameResId())

internal fun AuthProvider.toSocialNetworkNameResId(): Int = when (this) {
    AuthProvider.GOOGLE -> SocialNetworkStrings.google
    AuthProvider.VK -> SocialNetworkStrings.vk
    AuthProvider.FB -> SocialNetworkStrings.fb
    AuthProvider.TINKOFF -> SocialNetworkStrings.tinkoff
}
