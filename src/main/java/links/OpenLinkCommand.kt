/*
 * Navigation command carrying the link string that a CommandHandler opens.
 */
package links

import ru.zenvinex.cicerone.commands.Command

class OpenLinkCommand(val link: String) : Command
