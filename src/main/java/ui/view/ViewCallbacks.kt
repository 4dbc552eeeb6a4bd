/*
 * Declares what a view must handle: rendering a panel state, closing, refreshing and going back.
 */
package ui.view

import app.panel.PanelState

interface ViewCallbacks {
    fun render(state: PanelState)

    fun onClose()

    fun onRefresh()

    fun onBack()
}
