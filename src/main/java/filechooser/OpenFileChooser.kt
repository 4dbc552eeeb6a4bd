/*
 * Navigation command to pick files matching mimeTypes, tagged with requestId.
 */
package filechooser

import ru.zenvinex.cicerone.commands.Command

data class OpenFileChooser(
    val requestId: Int,
    val mimeTypes: List<String>
) : Command
