/*
 * Builds the logs part of the Beagle panel: a section header, the lifecycle log list, and buttons
 * for filing a bug report and forcing a crash, in that order.
 */
package app.debugpanel2

import com.pandulapeter.beagle.modules.LifecycleLogListModule
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.BugReportButtonModule
import com.pandulapeter.beagle.modules.ForceCrashButtonModule
import com.pandulapeter.beagle.modules.TextModule

class LogsSection {
    fun buildLogItems(): List<Module<*>> {
        return listOf(
            TextModule(
                text = "logs",
                type = TextModule.Type.SECTION_HEADER,
                id = "logsTitle"
            ),
            LifecycleLogListModule(),
            BugReportButtonModule(type = TextModule.Type.BUTTON),
            ForceCrashButtonModule(type = TextModule.Type.BUTTON)
        )
    }
}
