/*
 * Adapts the app config to a FilterState. Each read of state returns a new object whose properties
 * query the current config on every access, so the values follow config changes.
 */
package app.search.di

import config.AppConfigRepository
import app.search.filters.FilterState
import app.search.filters.FilterStateProvider

class SearchConfigProviderImpl(private val appConfigurationRepo: AppConfigRepository) : FilterStateProvider {

    override val state: FilterState get() {
        return object : FilterState {
            override val label: String? get() {
                return appConfigurationRepo.appConfig.searchMarker()
            }

            override val isApplied: Boolean get() {
                return appConfigurationRepo.appConfig.isExtendedSearchEnabled()
            }

            /**
             * isDefault reports the bonus-search flag, the same flag that ConfigFlagProvider
             * exposes.
             */
            override val isDefault: Boolean get() {
                return appConfigurationRepo.appConfig.isBonusSearchEnabled()
            }

            override val isExpanded: Boolean get() {
                return appConfigurationRepo.appConfig.isAlternativeSearchEnabled()
            }
        }
    }
}
