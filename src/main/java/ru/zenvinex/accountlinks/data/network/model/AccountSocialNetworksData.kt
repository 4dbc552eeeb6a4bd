/*
 * Makes the profile list passable as a Java Serializable value, which works only if every list
 * element is serializable too.
 */
package ru.zenvinex.accountlinks.data.network.model

import ru.zenvinex.core.main.model.SocialNetworkProfile
import java.io.Serializable

class AccountSocialNetworksData constructor(val socialNetworks: List<SocialNetworkProfile>) : Serializable
