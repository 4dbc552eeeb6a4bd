/*
 * Sealed popup commands, so a when over them needs no else.
 */
package app.selectplace

import app.selection4.SelectionState

sealed interface PopupCommand {
    class MessageResource(val resId: Int) : PopupCommand
    class PopupTypeCommand(val popupType: SelectionState) : PopupCommand
}
