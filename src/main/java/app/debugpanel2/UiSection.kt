package app.debugpanel2

class UiSection {

    fun buildUiItems(): List<bd.a_2<*>> {
        // The section header comes first, ahead of both UI items.
        return listOf(
            dd.l_2("UI", type = dd.l_2.b_2.SECTION_HEADER, id = "UiTitle"),
            dd.h_2(),
            dd.i_2(),
        )
    }
}
