/*
 * Declares what the Injector component needs from its host: account view, router, network state,
 * item provider and localization setting provider, reached through Provider.
 */
package app.di18

import account.session.AccountView
import di.ComponentHolder
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.core.NetworkState
import app.params.ItemProvider

interface Dependencies {
    interface Provider : ComponentHolder {
        fun provideDependencies(): Dependencies
    }

    val account: AccountView
    fun appRouter(): AppRouter
    fun networkState(): NetworkState
    fun itemProvider(): ItemProvider
    fun localizationSettingProvider(): LocalizationSettingProvider
}
