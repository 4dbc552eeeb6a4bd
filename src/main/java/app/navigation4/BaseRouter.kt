package app.navigation4

import app.analytics8.MessageLogger
import ru.zenvinex.cicerone.commands.Command

@Suppress("unused")
abstract class BaseRouter(
    private val appLogger: MessageLogger
) {

    val commandBuffer = CommandBuffer()

    /**
     * Logs first, so the commands are recorded even if dispatch throws.
     */
    protected fun executeCommands(vararg commands: Command) {
        appLogger.logMessage(commands.joinToString(", "))

        commandBuffer.dispatch(commands)
    }
}
