/*
 * Builds the debug-only objects in a fixed order. createDebugConfigRepository makes the
 * DebugConfigSource. createDebugPanelComponent and createDebugPanel both take that source.
 * createDebugPanel also needs the component that createDebugPanelComponent returns, so the
 * component must exist before the panel.
 */
package app.di11

import android.content.Context
import app.debugconfig.DebugConfigModule
import app.debugconfig.DebugPanel
import debugcomponent.DebugPanelComponent
import app.debugconfig.DebugPanelModule
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import app.provider.DebugConfigStore
import appinfo.AppInfo
import net.selberex.HostReplacements

object DebugModule {

    @JvmStatic
    fun createDebugConfigRepository(
        context: Context,
        appEnvironmentRepository: AppInfo,
    ): DebugConfigSource {
        // The store is backed by a private SharedPreferences file named "debug_data". It is opened
        // by name on each call, so every store built here reads and writes the same file.
        return DebugConfigStore(
            preferences = context.getSharedPreferences("debug_data", Context.MODE_PRIVATE),
            isBuildInternal = appEnvironmentRepository.isTablet,
        )
    }

    @JvmStatic
    fun createDebugPanelComponent(
        configRepo: ConfigStateSource,
        debugConfigRepo: DebugConfigSource,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: AppInfo,
    ): DebugPanelComponent {
        // The DebugPanelComponent comes from DebugConfigModule.createHostConfig. The same host
        // replacements used for network requests are passed into it.
        return DebugConfigModule.createHostConfig(
            configRepo = configRepo,
            debugConfigRepo = debugConfigRepo,
            hostKeeper = hostKeeper,
            appEnvironmentRepository = appEnvironmentRepository,
        )
    }

    @JvmStatic
    fun createDebugPanel(
        debugConfigRepo: DebugConfigSource,
        debugPanelComponent: DebugPanelComponent,
        appEnvironmentRepository: AppInfo,
    ): DebugPanel {
        return DebugPanelModule.createDebugPanel(
            debugConfigRepo = debugConfigRepo,
            debugPanelComponent = debugPanelComponent,
            appEnvironmentRepository = appEnvironmentRepository,
        )
    }
}
