package app.navigation4

import ru.zenvinex.cicerone.commands.Command

/**
 * Applies the commands a router dispatches through its CommandBuffer.
 */
interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}
