/*
 * Supplies configuration objects: the content resolver, an OrderNavigator, the merged feature
 * configuration and the app configuration. createConfigRepository combines the normal and debug
 * config sources into one ConfigStateSource. createAppConfig consumes that source, so the merged
 * store is built before the app configuration.
 */
package app.di11

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import api.contract.AppConfiguration2
import api.contract.FeatureConfigStore
import app.config.di.AppConfigurationModule
import app.core.PreferenceStore
import app.provider.ConfigDataSource
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import app.ui.helpers.OrderNavigator
import appinfo.AppInfo

interface ConfigModule {
    companion object {
        @JvmStatic
        fun createContentResolver(context: Context): ContentResolver {
            return context.contentResolver
        }

        @JvmStatic
        fun createAppInfoStore(app: Application): OrderNavigator {
            return OrderNavigator(app)
        }

        @JvmStatic
        fun createConfigRepository(
            configRepo: ConfigDataSource,
            debugConfigRepo: DebugConfigSource,
        ): ConfigStateSource {
            // FeatureConfigStore receives both sources in this order, normal config first and
            // debug config second, and is handed out only as the ConfigStateSource state view.
            return FeatureConfigStore(configRepo, debugConfigRepo)
        }

        @JvmStatic
        fun createAppConfig(
            appPreferences: PreferenceStore,
            configRepo: ConfigStateSource,
            app: Application,
            appEnvironmentRepository: AppInfo,
        ): AppConfiguration2 {
            // Construction is delegated to AppConfigurationModule with the arguments in the same
            // order as this method's parameters.
            return AppConfigurationModule.provideAppConfigurationRepository(
                appPreferences,
                configRepo,
                app,
                appEnvironmentRepository,
            )
        }

        @JvmStatic
        fun createPackageProviderAuthority(app: Application): String {
            // Appends a fixed suffix to the package name; for example, package com.example.app
            // gives the authority com.example.app.provider.
            return app.packageName + ".provider"
        }
    }
}
