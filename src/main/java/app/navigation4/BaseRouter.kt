package app.navigation4

import app.analytics8.MessageLogger
import app.callback.ResultCallback
import ru.zenvinex.cicerone.commands.Action
import ru.zenvinex.cicerone.commands.Back
import ru.zenvinex.cicerone.commands.BackTo
import ru.zenvinex.cicerone.commands.Command
import ru.zenvinex.cicerone.commands.Forward
import ru.zenvinex.cicerone.commands.Replace

@Suppress("unused")
abstract class BaseRouter(
    private val appLogger: MessageLogger
) {

    val commandBuffer = CommandBuffer()

    /** Result listeners by request code; a listener hears one result and is then dropped. */
    private val resultListeners = HashMap<Int?, ResultCallback<Any?>>()

    /**
     * Logs first, so the commands are recorded even if dispatch throws.
     */
    protected fun dispatchCommands(vararg commands: Command) {
        appLogger.logMessage(commands.joinToString(", "))

        commandBuffer.dispatch(commands)
    }

    /** Opens the screen on top of the current one; a dialog key (DIALOG_*, the price subscription's PRICE_SUBSCRIPTION_* dialogs, the notification settings' NOTIFICATION_UNSUBSCRIBE_* confirmations) goes as an action, the only command the navigators show dialogs for. */
    fun navigateTo(screenKey: String, data: Any? = null) =
        dispatchCommands(if (screenKey.startsWith("DIALOG_") || screenKey.startsWith("PRICE_SUBSCRIPTION_") || screenKey.startsWith("NOTIFICATION_UNSUBSCRIBE_")) Action(screenKey, data) else Forward(screenKey, data))

    /** Opens the screen in place of the current one. */
    fun replaceScreen(screenKey: String, data: Any? = null) = dispatchCommands(Replace(screenKey, data))

    fun openDialog(route: String) = navigateTo(route)

    /** Back to the first screen of the current stack. */
    fun resetToRoot() = dispatchCommands(BackTo(null))

    /** Closes the current screen. */
    fun exit() = dispatchCommands(Back())

    /** Closes the current screen without a result; whoever waits for one keeps waiting. */
    fun cancel() = exit()

    protected fun registerResultListener(resultCode: Int?, listener: ResultCallback<Any?>) {
        resultListeners[resultCode] = listener
    }

    protected fun cancelResult(resultCode: Int?) {
        resultListeners.remove(resultCode)
    }

    /** Delivers the result to the listener of its request code; false when nobody waits for it. */
    open fun handleResult(resultCode: Int?, result: Any?): Boolean {
        val listener = resultListeners.remove(resultCode) ?: return false
        listener.onResult(result)
        return true
    }

    fun setResult(resultCode: Int?, result: Any?) {
        handleResult(resultCode, result)
    }
}
