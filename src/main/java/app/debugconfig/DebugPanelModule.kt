/*
 * Assembles the debug panel controller from the debug config source, the panel component's config
 * source and host replacements, and the app info.
 */
package app.debugconfig

import app.debugpanel.DebugPanelAppInfoImpl
import app.debugpanel.DebugPanelController
import app.debugpanel.DebugPanelHostsImpl
import app.provider.DebugConfigSource
import appinfo.AppInfo
import debugcomponent.DebugPanelComponent

/**
 * Lets this package name app.debugpanel.api.DebugPanel, the type that createDebugPanel returns.
 */
typealias DebugPanel = app.debugpanel.api.DebugPanel

object DebugPanelModule {

    /** The panel over the component's config states and host replacements. */
    fun createDebugPanel(
        debugConfigRepo: DebugConfigSource,
        debugPanelComponent: DebugPanelComponent,
        appEnvironmentRepository: AppInfo,
    ): DebugPanel = DebugPanelController(
        debugPanelComponent.configSource,
        debugConfigRepo,
        DebugPanelHostsImpl(debugPanelComponent.hostReplacements, debugConfigRepo),
        DebugPanelAppInfoImpl(appEnvironmentRepository),
    )
}
