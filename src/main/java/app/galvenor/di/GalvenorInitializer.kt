/*
 * When initialize runs, it reads the domain from a string resource and builds a
 * GalvenorConfiguration from the context, that domain and the endpoint given at construction. It
 * then passes that configuration, the context and a one-item list to CreatedEvent.instance.init.
 */
package app.galvenor.di

import android.content.Context
import app.notification.Initializer
import cloud.galvenor.galvenor_firebase.b_2
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import collections.CollectionUtils
import events.CreatedEvent
import resources.AppStrings

class GalvenorInitializer(
    private val context: Context,
    private val endPoint: String
) : Initializer {
    override fun initialize() {
        val domain = context.getString(
            AppStrings.galvenorDomain
        )

        val config = GalvenorConfiguration
            .a_2(
                context,
                domain,
                endPoint
            )
            .m(true)
            .a()

        CreatedEvent.instance.init(context, config, CollectionUtils.listOf(b_2.a_7))
    }
}
