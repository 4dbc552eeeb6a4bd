package app.search.di

import config.AppConfigRepository
import app.search.filters.FilterState
import app.search.filters.FilterStateProvider

class SearchConfigProviderImpl(private val appConfigurationRepo: AppConfigRepository) : FilterStateProvider {

    override fun getState(): FilterState {
        // Each method reads appConfig when called, so the returned state follows later config
        // changes instead of holding a snapshot from getState.
        return object : FilterState {
            override fun searchMarker(): String? {
                return appConfigurationRepo.appConfig.searchMarker()
            }

            override fun isExtendedSearchEnabled(): Boolean {
                return appConfigurationRepo.appConfig.isExtendedSearchEnabled()
            }

            override fun isBonusSearchEnabled(): Boolean {
                return appConfigurationRepo.appConfig.isBonusSearchEnabled()
            }

            override fun isAlternativeSearchEnabled(): Boolean {
                return appConfigurationRepo.appConfig.isAlternativeSearchEnabled()
            }
        }
    }
}
