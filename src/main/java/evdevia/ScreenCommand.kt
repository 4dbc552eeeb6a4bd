/*
 * Command naming a screen and the request id its answer uses.
 */
package evdevia

import ru.zenvinex.cicerone.commands.Command

class ScreenCommand(val requestId: Int, val screen: String) : Command
