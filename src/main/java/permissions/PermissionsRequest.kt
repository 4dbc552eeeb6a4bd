package permissions

import ru.zenvinex.cicerone.commands.Command

/**
 * Asks the activity for runtime permissions; the answer goes back to the router under requestCode.
 */
class PermissionsRequest(val requestCode: Int, val permissions: Array<String>) : Command
