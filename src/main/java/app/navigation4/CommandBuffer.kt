/*
 * Holds navigation commands until a navigator is attached: dispatch passes each batch to the
 * attached navigator or queues it, and attach replays queued batches in arrival order. Any failure
 * is rethrown with the navigator's class name and the commands involved.
 */
package app.navigation4

import ru.zenvinex.cicerone.commands.Command
import java.util.LinkedList
import java.util.Queue

class CommandBuffer : NavigatorHolder {

    private var navigator: Navigator? = null
    private val pendingCommands: Queue<Array<out Command>> = LinkedList()

    override fun attach(navigator: Navigator) {
        this.navigator = navigator

        // The copy keeps every batch queued at attach time, including ones already polled, so the
        // error message can list them all.
        val backup = LinkedList(pendingCommands)
        try {
            while (!pendingCommands.isEmpty()) {
                val commands = pendingCommands.poll()
                dispatch(commands)
            }
        } catch (e: Exception) {
            throw Exception(
                "${navigator.javaClass.name}: ${backup.joinToString(", ")}",
                e,
            )
        }
    }

    override fun detach() {
        navigator = null
    }

    fun dispatch(commands: Array<out Command>) {
        try {
            navigator?.applyCommands(commands) ?: pendingCommands.add(commands)
        } catch (e: Exception) {
            throw Exception(
                "${navigator?.javaClass?.name ?: "none"}: ${commands.joinToString(", ")}",
                e,
            )
        }
    }
}
