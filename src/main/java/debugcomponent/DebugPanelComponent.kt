package debugcomponent

import app.debugpanel.api.DebugPanel
import app.provider.ConfigStateSource
import net.selberex.HostReplacements

/**
 * The debug screen's graph, handed to DebugActivity through DebugScreenDependencies and built by
 * app.di11.DebugModule. The debug panel reads its config states and host replacements from it.
 */
interface DebugPanelComponent {
    val configSource: ConfigStateSource
    val hostReplacements: HostReplacements

    /** The panel over these config states and host replacements (presets, overrides, app facts). */
    fun debugFeatures(): DebugPanel
}
