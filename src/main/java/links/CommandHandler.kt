/*
 * Contract for handling link-opening commands; the factory always returns an activity-based
 * handler.
 */
package links

import androidx.fragment.app.FragmentActivity

interface CommandHandler {

    companion object {
        fun create(activity: FragmentActivity): CommandHandler = ActivityCommandHandler(activity)
    }

    fun handleCommand(command: OpenLinkCommand)
}
