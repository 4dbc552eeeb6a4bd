/*
 * Builds the Gson adapter factory that picks the PlatformCredentialsJson subclass for each JSON
 * object from its platform field.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

val credentialsPlatformTypeAdapterFactory: RuntimeTypeAdapterFactory<PlatformCredentialsJson> =
    RuntimeTypeAdapterFactory
        .of(PlatformCredentialsJson::class.java, "platform", false)
        .apply {
            // Each label and each class may be registered only once, or registerSubtype throws.
            registerSubtype(VkJsonCredentials::class.java, "vk")
            registerSubtype(GoogleJsonCredentials::class.java, GoogleJsonCredentials.TYPE)
            registerSubtype(TinkoffJsonCredentials::class.java, "tinkoff")
            registerSubtype(FbJsonCredentials::class.java, FbJsonCredentials.TYPE)
        }
