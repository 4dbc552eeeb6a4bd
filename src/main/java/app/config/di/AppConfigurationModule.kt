/*
 * Assembles the app configuration repository from the config state source, the application and
 * helper repositories built on the spot.
 */
package app.config.di

import android.app.Application
import api.contract.AppConfiguration2
import api.contract.AppConfigurationRepository
import app.android.resources.AssetJsonReader
import app.core.PreferenceStore
import app.provider.ConfigStateSource
import app.provider.RoamingRefreshRepositoryImpl
import app.provider.ThemeRepositoryImpl
import appinfo.AppInfo
import ru.zenvinex.config.data.BankingRepoImpl

class AppConfigurationModule {
    companion object {
        @JvmStatic
        fun provideAppConfigurationRepository(
            appPreferences: PreferenceStore,
            configRepo: ConfigStateSource,
            application: Application,
            appEnvironmentRepository: AppInfo
        ): AppConfiguration2 {
            // Every call builds fresh helpers: the banking repository reads from app assets, while
            // the theme and roaming refresh repositories read from preferences.
            val assetReader = AssetJsonReader(application)
            val bankingRepository = BankingRepoImpl(assetReader)
            val themeManager = ThemeRepositoryImpl(appPreferences)
            val roamingRefreshRepository = RoamingRefreshRepositoryImpl(appPreferences)
            // The theme repository fills the decor slot and the roaming refresh repository fills
            // the permissions slot.
            return AppConfigurationRepository(
                configRepo = configRepo,
                bankingRepo = bankingRepository,
                decorConfigRepo = themeManager,
                permissionsConfigRepo = roamingRefreshRepository,
                app = application,
                isBuildInternal = appEnvironmentRepository.isTablet
            )
        }
    }
}
