/*
 * Exposes a social profiles loader and a social network API; instances come from the companion's
 * create extension.
 */
package app.accountlinks2

import app.social.auth.SocialProfilesLoader
import socialauth.SocialNetworkApi

interface AccountLinksComponent {

    val router: SocialProfilesLoader
    val api: SocialNetworkApi

    companion object
}
