/*
 * Builds the "Info and setting" part of the Beagle panel: a section header, then buttons for the
 * app info and developer options screens, then a device info module.
 */
package app.debugpanel2

import com.pandulapeter.beagle.common.configuration.toText
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.AppInfoButtonModule
import com.pandulapeter.beagle.modules.DeveloperOptionsButtonModule
import com.pandulapeter.beagle.modules.DeviceInfoModule
import com.pandulapeter.beagle.modules.TextModule

class InfoSection {
    /**
     * The header comes first. The "App info" label goes through toText() before use.
     */
    fun buildInfoItems(): List<Module<*>> {
        // Both buttons use TextModule.Type.NORMAL, unlike the BUTTON type used for action entries
        // in the other sections.
        return listOf(
            TextModule(
                text = "Info and setting",
                type = TextModule.Type.SECTION_HEADER,
                id = "InfoAndSettingTitle"
            ),
            AppInfoButtonModule(
                text = "App info".toText(),
                type = TextModule.Type.NORMAL
            ),
            DeveloperOptionsButtonModule(type = TextModule.Type.NORMAL),
            DeviceInfoModule(),
        )
    }
}
