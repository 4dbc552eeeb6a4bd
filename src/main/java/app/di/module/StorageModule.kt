/*
 * Builds two dependency components from shared network settings. createFileStorageComponent hands
 * its inputs to SuggestsComponentFactory. createAccountComponent passes a SuggestsComponent, plus
 * an AuthTokenSource adapted from the account, to BookingComponentFactory, so the first method's
 * result can feed the second.
 */
package app.di.module

import account.session.AccountView
import android.content.ContentResolver
import app.order.auth.AuthTokenSource
import app.suggests.di.SuggestsComponent
import app.suggests.di.SuggestsComponentFactory
import appinfo.AppInfo
import lorvivo.BookingDependencies
import lorvivo.BookingComponentFactory
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface StorageModule {
    companion object Companion {
        /**
         * The factory takes the client factory before the host config, so the first two arguments
         * are passed in a different order from the parameters here.
         */
        @JvmStatic
        fun createFileStorageComponent(
            urlProvider: HostConfig,
            retrofit: ApiClientFactory,
            environmentRepository: AppInfo,
            contentResolver: ContentResolver,
        ): SuggestsComponent = SuggestsComponentFactory.createSuggestsComponent(retrofit, urlProvider,environmentRepository, contentResolver)

        /**
         * The account is wrapped in AccountCredentials before it is passed on, so
         * BookingComponentFactory sees only the AuthTokenSource fields read at this call.
         */
        @JvmStatic
        fun createAccountComponent(
            baseUrlProvider: HostConfig,
            retrofit: ApiClientFactory,
            account: AccountView,
            fileStorageComponent: SuggestsComponent,
        ): BookingDependencies = BookingComponentFactory.create(baseUrlProvider, retrofit, fileStorageComponent,
                AccountCredentials(account))

        // Takes a snapshot of the account's tokens when created.
        private class AccountCredentials(account: AccountView) : AuthTokenSource {
            override val token: String? = account.getToken()
            override val refreshToken: String? = account.currency
            override val authToken: String = account.userId
        }
    }
}
