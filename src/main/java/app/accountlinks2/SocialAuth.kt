/*
 * Sets up polymorphic Gson handling for social authorize requests and defines how an account-links
 * component is created from its dependencies.
 */
package app.accountlinks2

import accountlinks.di.AccountLinksFactories
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import ru.zenvinex.accountlinks.data.network.model.social.FbAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.GoogleAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.VkAuthorizeRequest

/**
 * The "_polymorphic_type" field tells Gson which concrete request class to use; each subtype is
 * labelled by its simple class name, and an unregistered subtype cannot be serialized.
 */
val socialAdapterFactory: RuntimeTypeAdapterFactory<SocialNetworkAuthorizeRequest> =
    RuntimeTypeAdapterFactory.of(SocialNetworkAuthorizeRequest::class.java, "_polymorphic_type", true)
        .registerSubtype(GoogleAuthorizeRequest::class.java)
        .registerSubtype(FbAuthorizeRequest::class.java)
        .registerSubtype(VkAuthorizeRequest::class.java)

/**
 * Delegates entirely to the shared factory, so the component's wiring is defined there.
 */
fun AccountLinksComponent.Companion.create(deps: AccountLinksDeps): AccountLinksComponent {
    return AccountLinksFactories.accountLinksFactory.create(deps)
}
