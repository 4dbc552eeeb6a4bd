package debug

import app.debugconfig.DebugConfigDependencies
import debugcomponent.DebugPanelComponent

/** The debug config graph: it hands out the dependencies it was built from. */
interface DebugConfigComponent : DebugPanelComponent, DebugConfigDependencies {
    companion object
}
