package app.debugpanel2

import app.text3.a

class InfoSection {
    /**
     * The header comes first. The "App info" label goes through a() before use.
     */
    fun buildInfoItems(): List<bd.a_2<*>> {
        return listOf(
            dd.l_2(
                title = "Info and setting",
                type = dd.l_2.b_2.SECTION_HEADER,
                id = "InfoAndSettingTitle"
            ),
            dd.a_2(
                action = "App info".a(),
                type = dd.l_2.b_2.NORMAL
            ),
            dd.c_2(type = dd.l_2.b_2.NORMAL),
            dd.d_2(),
        )
    }
}
