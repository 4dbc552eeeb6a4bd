/*
 * Builds BookingDependencies from the four arguments. They are wrapped in a private BookingDeps
 * adapter, and that adapter is passed to the DefaultHolder extension toBookingDependencies, which
 * produces the result.
 */
package lorvivo

import app.order.auth.AuthTokenSource
import app.suggests.di.SuggestsComponent
import net.selberex.HostConfig
import network.client.ApiClientFactory

object BookingComponentFactory {

    fun create(
        baseUrlProvider: HostConfig,
        retrofit: ApiClientFactory,
        fileStorageComponent: SuggestsComponent,
        accountDataHolder: AuthTokenSource,
    ): BookingDependencies {
        return BookingDepsImpl(
            baseUrlProvider = baseUrlProvider,
            retrofit = retrofit,
            fileStorageComponent = fileStorageComponent,
            accountDataHolder = accountDataHolder,
        ).let {
            // The adapter is the only input to this conversion.
            BookingDependencies.DefaultHolder.toBookingDependencies(it)
        }
    }

    /**
     * The adapter exposes the constructor arguments through the BookingDeps getters and returns
     * the same instances on every call.
     */
    private class BookingDepsImpl(
        private val baseUrlProvider: HostConfig,
        private val retrofit: ApiClientFactory,
        private val fileStorageComponent: SuggestsComponent,
        private val accountDataHolder: AuthTokenSource,
    ) : BookingDeps {

        override fun hostConfig() = baseUrlProvider

        override fun authTokenSource() = accountDataHolder

        override fun apiClientFactory() = retrofit
    }
}
