/*
 * Builds the UI part of the Beagle panel: a header followed by switches for the keyline overlay
 * and the animation duration, in that order.
 */
package app.debugpanel2

import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.AnimationDurationSwitchModule
import com.pandulapeter.beagle.modules.KeylineOverlaySwitchModule
import com.pandulapeter.beagle.modules.TextModule

class UiSection {

    fun buildUiItems(): List<Module<*>> {
        return listOf(
            TextModule("UI", type = TextModule.Type.SECTION_HEADER, id = "UiTitle"),
            KeylineOverlaySwitchModule(),
            AnimationDurationSwitchModule(),
        )
    }
}
