package app.debugpanel2

import com.pandulapeter.beagle.modules.LifecycleLogListModule

class LogsSection {
    fun buildLogItems(): List<bd.a_2<*>> {
        // Header first, then the lifecycle log list, then two buttons.
        return listOf(
            dd.l_2(
                title = "logs",
                type = dd.l_2.b_2.SECTION_HEADER,
                id = "logsTitle"
            ),
            LifecycleLogListModule(),
            dd.b_2(type = dd.l_2.b_2.BUTTON),
            dd.f_2(type = dd.l_2.b_2.BUTTON)
        )
    }
}
