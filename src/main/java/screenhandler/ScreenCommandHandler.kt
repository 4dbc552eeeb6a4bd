/*
 * Turns a PermissionsRequest into a system permission request and sends the outcome back through
 * the router under the request's code. create ties the handler to one activity's result registry.
 */
package screenhandler

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.navigation3.AppRouter
import permissions.PermissionsRequest
import ru.zenvinex.core.main.model.Permission

interface ScreenCommandHandler {

    fun handleScreenCommand(command: PermissionsRequest, router: AppRouter)

    companion object {
        fun create(activity: FragmentActivity): ScreenCommandHandler = ActivityPermissionsHandler(activity)
    }
}

/**
 * Asks the system for the permissions and hands the router one Permission for each of them.
 */
private class ActivityPermissionsHandler(private val activity: FragmentActivity) : ScreenCommandHandler {

    override fun handleScreenCommand(command: PermissionsRequest, router: AppRouter) {
        // Declared before register so the callback can unregister its own launcher once the result
        // arrives.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions:${command.requestCode}",
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { granted ->
            launcher?.unregister()
            // A permission missing from the result map counts as not granted. The list keeps the
            // order of command.permissions.
            router.setResult(command.requestCode, command.permissions.map { Permission(it, granted[it] == true) })
        }
        launcher.launch(command.permissions)
    }
}
