/*
 * Builds the Beagle menu entries that open debug screens and reset debug features. Each screen
 * button passes a fixed string key to launchDebugScreen. That function queues an OpenDebugScreen
 * action to run when the panel hides, then hides the panel. The reset button clears the debug
 * features and confirms with a toast.
 */
package app.debugpanel2

import android.app.Application
import android.widget.Toast
import debugcomponent.DebugPanelComponent
import feedback.PhraseBank
import ru.zenvinex.debug_panel.ui.screen.DebugActivity
import com.pandulapeter.beagle.Beagle
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.TextModule

class DebugPanelMenu(
    private val debugPanelComponent: DebugPanelComponent,
) {

    fun buildItems(application: Application): List<Module<*>> {

        // The action is registered before hide() so that it is pending when the panel closes. The
        // key, for example "URLS_SCREEN", reaches DebugActivity.createIntent unchanged.
        fun launchDebugScreen(screenKey: String) {
            Beagle.performOnHide(OpenDebugScreen(application, screenKey))
            Beagle.hide()
        }

        return listOf(
            TextModule(
                text = "Urls",
                type = TextModule.Type.BUTTON,
                id = "urlsComponent",
                onItemSelected = { launchDebugScreen("URLS_SCREEN") },
            ),
            TextModule(
                text = "Params",
                type = TextModule.Type.BUTTON,
                id = "paramsComponent",
                onItemSelected = { launchDebugScreen("PARAMS_SCREEN") },
            ),
            TextModule(
                text = "Configs",
                type = TextModule.Type.BUTTON,
                id = "configsComponent",
                onItemSelected = { launchDebugScreen("CONFIGS_SCREEN") },
            ),
            TextModule(
                text = "Notifications",
                type = TextModule.Type.BUTTON,
                id = "showNotifications",
                onItemSelected = { launchDebugScreen("NOTIFICATION_SCREEN") },
            ),
            TextModule(
                text = "Необходимо перезапустить после reset(), чтобы UI у дебаг-меню обновился",
                type = TextModule.Type.NORMAL,
                id = "resetFeaturesInfo",
            ),
            TextModule(
                text = "Reset",
                type = TextModule.Type.BUTTON,
                id = "resetFeatures",
            ) {
                // Resetting does not refresh the panel's own UI, as the NORMAL text entry above
                // warns. The toast only confirms the tap.
                debugPanelComponent.debugFeatures().reset()
                Toast.makeText(
                    application.applicationContext,
                    PhraseBank.nextPhrase(),
                    Toast.LENGTH_SHORT,
                ).show()
            },
        )
    }

    /**
     * Implements the function type () -> Unit so that an instance can be handed to
     * Beagle.performOnHide. It holds the application and key until it is invoked.
     */
    private class OpenDebugScreen(
        private val application: Application,
        private val screenKey: String,
    ) : () -> Unit {
        override fun invoke(): Unit = application.startActivity(
            DebugActivity.createIntent(application, screenKey),
        )
    }
}
