package app.di.module

import account.session.AccountView
import android.content.ContentResolver
import app.order.auth.AuthTokenSource
import app.suggests.di.SuggestsComponent
import app.suggests.di.SuggestsComponentFactory
import appinfo.AppInfo
import lorvivo.BookingComponent
import lorvivo.BookingComponentFactory
import net.selberex.HostConfig
import network.client.ApiClientFactory

/**
 * Builds the components this module hands out. createFileStorageComponent returns a
 * SuggestsComponent, which is the type createAccountComponent takes as fileStorageComponent.
 */
interface StorageModule {
    companion object Companion {
        @JvmStatic
        fun createFileStorageComponent(
            urlProvider: HostConfig,
            retrofit: ApiClientFactory,
            environmentRepository: AppInfo,
            contentResolver: ContentResolver,
        ): SuggestsComponent = SuggestsComponentFactory.createSuggestsComponent(retrofit, urlProvider,environmentRepository, contentResolver)

        /**
         * The tokens are read once, when this is called. The returned component keeps them, so
         * picking up new tokens needs a new component.
         */
        @JvmStatic
        fun createAccountComponent(
            baseUrlProvider: HostConfig,
            retrofit: ApiClientFactory,
            account: AccountView,
            fileStorageComponent: SuggestsComponent,
        ): BookingComponent = BookingComponentFactory.create(baseUrlProvider, retrofit, fileStorageComponent,
                AccountCredentials(account))

        // Takes a snapshot of the account's tokens when created.
        private class AccountCredentials(account: AccountView) : AuthTokenSource {
            private val token = account.getToken()
            private val userId = account.currency
            private val accountId = account.accountId

            override fun getToken() = token
            override fun getRefreshToken() = userId
            override fun getAuthToken() = accountId
        }
    }
}
