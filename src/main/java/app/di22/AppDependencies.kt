/*
 * Gathers the config sources, host replacements and app info that the debug-config component
 * factory reads from one object.
 */
package app.di22

import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import appinfo.AppInfo
import net.selberex.HostReplacements

interface AppDependencies {
    val configStateSource: ConfigStateSource
    val debugConfigSource: DebugConfigSource
    val hostReplacements: HostReplacements
    val appInfo: AppInfo
}
