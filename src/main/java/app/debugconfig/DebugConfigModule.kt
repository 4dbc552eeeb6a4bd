/*
 * Builds a DebugConfigComponent by passing createComponent an anonymous DebugConfigDependencies
 * that forwards the four sources given to createHostConfig unchanged. Each dependency property is
 * set when the object is created, so the component receives exactly the instances passed in.
 */
package app.debugconfig

import app.debugconfig.DebugConfigDependencies
import app.di22.createComponent
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import appinfo.AppInfo
import debug.DebugConfigComponent
import net.selberex.HostReplacements

object DebugConfigModule {

    fun createHostConfig(
        configRepo: ConfigStateSource,
        debugConfigRepo: DebugConfigSource,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: AppInfo
    ): DebugConfigComponent {
        return createComponent(DebugConfigComponent, object : DebugConfigDependencies {
            override val configSource = configRepo
            override val debugConfigSource = debugConfigRepo
            override val hostReplacements = hostKeeper
            override val appInfo = appEnvironmentRepository
        })
    }
}
