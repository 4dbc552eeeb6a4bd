package app.config.di

import android.app.Application
import api.contract.AppConfiguration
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
        ): AppConfiguration {
            // This asset reader is used only by the banking repository.
            val assetReader = AssetJsonReader(application)
            val bankingRepository = BankingRepoImpl(assetReader)
            val themeManager = ThemeRepositoryImpl(appPreferences)
            val roamingRefreshRepository = RoamingRefreshRepositoryImpl(appPreferences)
            return AppConfigurationRepository(
                configSource = configRepo,
                bankingRepo = bankingRepository,
                themeRepository = themeManager,
                roamingRefreshRepository = roamingRefreshRepository,
                context = application,
                isTablet = appEnvironmentRepository.isTablet
            )
        }
    }
}
