package app.debugconfig

import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import appinfo.AppInfo
import net.selberex.HostReplacements

/** What the debug config component is built from. */
interface DebugConfigDependencies {
    val configSource: ConfigStateSource
    val debugConfigSource: DebugConfigSource
    val hostReplacements: HostReplacements
    val appInfo: AppInfo
}
