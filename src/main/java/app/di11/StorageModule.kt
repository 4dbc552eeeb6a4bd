/*
 * Wires the suggestion and lookup objects. One SuggestComponent feeds two paths. Through
 * createTokenService it becomes an Injectable, from which createTokenSource takes a
 * SuggestRepository. Through createLocalStorage it gives its cityRepository, which
 * createSyncRepository and createCitizenshipStore wrap. createConfigFlagFactory exposes a flag
 * read from the app configuration.
 */
package app.di11

import api.contract.AppConfiguration2
import app.countries.CountryCodeRepository
import app.countries.CountryRepository
import app.suggest.CityCodeLookup
import app.suggest.CityCodeLookupImpl
import app.suggest.CitySearchByName
import app.suggest.CitySearchByNameImpl
import app.suggest.CitySuggestService
import app.suggest.CountryByCodeSource
import app.suggest.CountryByCodeSourceImpl
import app.suggestion.SuggestionFlag
import app.suggestion.SuggestionHolder
import app.search.suggest.SuggestRepository
import app.suggests.di.Dependencies
import app.suggests.di.Injectable
import app.suggests.data.SuggestComponent

interface StorageModule {

    companion object {

        /**
         * The flag keeps no copy of the value. Each read of isEnabled asks configRepo.appConfig
         * again, so it follows the current configuration.
         */
        private fun createConfigFlag(configRepo: AppConfiguration2): SuggestionFlag {
            return object : SuggestionFlag {
                override val isEnabled: Boolean
                    get() = configRepo.appConfig.isEnabled
            }
        }

        @JvmStatic
        fun createTokenService(localStorage: SuggestComponent): Injectable {
            // The Dependencies object simply hands back the SuggestComponent it was given.
            // Injectable.create therefore sees the same instance the caller passed in.
            return Injectable.create(
                object : Dependencies {
                    override fun getLocalStorage(): SuggestComponent {
                        return localStorage
                    }
                },
            )
        }

        @JvmStatic
        fun createTokenSource(injectable: Injectable): SuggestRepository {
            // This needs the Injectable built by createTokenService. The repository comes from
            // that Injectable, not from the SuggestComponent directly.
            return injectable.getSuggestRepository()
        }

        @JvmStatic
        fun createLocalStorage(localStorage: SuggestComponent): CitySuggestService {
            // The same cityRepository backs both CitySearchByNameImpl and CityCodeLookupImpl when
            // both receive this result.
            return localStorage.cityRepository
        }

        @JvmStatic
        fun createSyncRepository(repository: CitySuggestService): CitySearchByName {
            return CitySearchByNameImpl(repository)
        }

        @JvmStatic
        fun createCountryCitizenshipRepository(
            countriesRepo: CountryCodeRepository,
            citizenshipRepo: CountryRepository,
        ): CountryByCodeSource {
            // The lookup is built from two separate repositories, one for country codes and one
            // for countries, passed in that order.
            return CountryByCodeSourceImpl(countriesRepo, citizenshipRepo)
        }

        @JvmStatic
        fun createCitizenshipStore(repository: CitySuggestService): CityCodeLookup {
            return CityCodeLookupImpl(
                cities = repository,
            )
        }

        @JvmStatic
        fun createConfigFlagFactory(configRepo: AppConfiguration2): SuggestionHolder {
            // The getter calls createConfigFlag each time it runs, so every run yields a new flag
            // object. All of them read the same configRepo.
            return object : SuggestionHolder {
                override val state: SuggestionFlag get() = createConfigFlag(configRepo)
            }
        }
    }
}
