/*
 * Maps each SocialNetworkEnum value to a display-name string resource and resolves it through a
 * Context, returning null when no network is given.
 */
package app.auth.socialemail

import android.content.Context
import app.navigation.Strings
import ru.zenvinex.core.main.model.SocialNetworkEnum

fun Context.getSocialNetworkName(value: SocialNetworkEnum?): String? {
    return value?.let { getString(it.getSocialNetworkNameRes()) }
}

fun SocialNetworkEnum.getSocialNetworkNameRes(): Int {
    // The when has no else branch, so a new enum value will not compile until it gets a resource
    // here.
    return when (this) {
        SocialNetworkEnum.VK -> Strings.vkName
        SocialNetworkEnum.FB -> Strings.facebookName
        SocialNetworkEnum.GOOGLE -> Strings.googleName
        SocialNetworkEnum.TINKOFF -> Strings.tinkoffName
    }
}
