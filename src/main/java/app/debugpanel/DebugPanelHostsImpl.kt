/*
 * Manages host replacements. It reads the current list from HostReplacements but writes changes as
 * a header map in DebugConfigSource. Each write copies the stored map, edits it and saves the full
 * map back.
 */
package app.debugpanel

import app.debugpanel.api.DebugPanelHosts
import app.provider.DebugConfigSource
import net.selberex.Host
import net.selberex.HostReplacements

class DebugPanelHostsImpl(
    private val hostKeeper: HostReplacements,
    private val debugMenuRepository: DebugConfigSource,
) : DebugPanelHosts {

    override val hostReplacements: List<Host>
        get() = hostKeeper.getHostReplacements()

    override fun clearHostReplacements() {
        val hostReplacements = debugMenuRepository.getHeaders().toMutableMap()
        hostReplacements.clear()
        debugMenuRepository.setHeaders(hostReplacements)
    }

    override fun setHostReplacement(key: String, value: String?) {
        val hostReplacements = debugMenuRepository.getHeaders().toMutableMap()
        // A null value deletes the entry for the key. Otherwise the key is added or its value
        // replaced.
        value?.let { hostReplacements[key] = it } ?: hostReplacements.remove(key)
        debugMenuRepository.setHeaders(hostReplacements)
    }

}
