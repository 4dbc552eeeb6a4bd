package app.di11

import android.content.Context
import app.provider.ConfigDataSource
import app.provider.ConfigRepository
import app.provider.RemoteConfigDataSource
import app.provider.RemoteConfigSource

object CloudConfigModule {

    private const val CLOUD_CONFIG_DATA_SOURCE = "CloudConfigDataSource"

    @JvmStatic
    fun createCloudConfigDataSource(context: Context, appEnvironmentRepository: appinfo.AppInfo): RemoteConfigDataSource {
        // isTablet() is read once here and fixed for the created source.
        return RemoteConfigSource.create(context, appEnvironmentRepository.isTablet)
    }

    @JvmStatic
    fun createCombinedConfigDataSource(
        cloudConfigDataSource: RemoteConfigDataSource,
        zenvinexConfigDataSource: RemoteConfigDataSource
    ): ConfigDataSource {
        // Both parameters share a type, so the compiler will not catch swapped arguments. Keep
        // cloud first and zenvinex second, matching ConfigRepository's constructor.
        return ConfigRepository(cloudConfigDataSource, zenvinexConfigDataSource)
    }
}
