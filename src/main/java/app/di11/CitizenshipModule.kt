/*
 * Provides the citizenship network API and a country search. The API is built by the API client
 * factory pointed at the configured base URL; the search wraps the country repository.
 */
package app.di11

import app.countries.CountryRepository
import app.suggest.BookingCountriesSource
import app.suggest.CountrySearchImpl
import citizenship2.CitizenshipApi
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface CitizenshipModule {

    companion object {
        @JvmStatic
        fun provideCitizenshipApi(
            retrofit: ApiClientFactory,
            baseUrlProvider: HostConfig,
        ): CitizenshipApi {
            val retrofitBuilder = retrofit
            // The base URL is read on every call, so each new API uses the host configuration
            // current at that moment.
            val baseUrl = baseUrlProvider.provideBaseUrl()
            val retrofitBuilderWithBaseUrl = retrofitBuilder.create(baseUrl)
            return retrofitBuilderWithBaseUrl.create(CitizenshipApi::class.java)
        }

        @JvmStatic
        fun provideCitizenshipUseCase(citizenshipRepo: CountryRepository): BookingCountriesSource {
            // The repository is passed under the name remoteCountries.
            return CountrySearchImpl(remoteCountries = citizenshipRepo)
        }
    }
}
