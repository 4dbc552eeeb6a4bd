package app.debugpanel2

import android.app.Application
import android.widget.Toast
import debugpanel.DebugPanelComponent
import feedback.PhraseBank
import ru.zenvinex.debug_panel.ui.screen.DebugActivity

/**
 * Builds the debug menu. Every button but Reset opens DebugActivity on its own screen key.
 */
class DebugPanelMenu(
    private val debugPanelComponent: DebugPanelComponent,
) {

    fun buildItems(application: Application): List<bd.a_2<*>> {

        fun launchDebugScreen(screenKey: String) {
            yc.a_2.d(OpenDebugScreen(application, screenKey))
            yc.a_2.c()
        }

        return listOf(
            dd.l_2(
                title = "Urls",
                type = dd.l_2.b_2.BUTTON,
                id = "urlsComponent",
                onItemSelected = { launchDebugScreen("URLS_SCREEN") },
            ),
            dd.l_2(
                title = "Params",
                type = dd.l_2.b_2.BUTTON,
                id = "paramsComponent",
                onItemSelected = { launchDebugScreen("PARAMS_SCREEN") },
            ),
            dd.l_2(
                title = "Configs",
                type = dd.l_2.b_2.BUTTON,
                id = "configsComponent",
                onItemSelected = { launchDebugScreen("CONFIGS_SCREEN") },
            ),
            dd.l_2(
                title = "Notifications",
                type = dd.l_2.b_2.BUTTON,
                id = "showNotifications",
                onItemSelected = { launchDebugScreen("NOTIFICATION_SCREEN") },
            ),
            dd.l_2(
                title = "Необходимо перезапустить после reset(), чтобы UI у дебаг-меню обновился",
                type = dd.l_2.b_2.NORMAL,
                id = "resetFeaturesInfo",
            ),
            dd.l_2(
                title = "Reset",
                type = dd.l_2.b_2.BUTTON,
                id = "resetFeatures",
            ) {
                // The debug menu UI keeps showing old values after reset until the app restarts,
                // as the row above says.
                debugPanelComponent.features().reset()
                // The application context is used because the menu holds no Activity.
                Toast.makeText(
                    application.applicationContext,
                    PhraseBank.nextPhrase(),
                    Toast.LENGTH_SHORT,
                ).show()
            },
        )
    }

    /**
     * startActivity is called on the Application, not an Activity, so the intent from newIntent
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    private class OpenDebugScreen(
        private val application: Application,
        private val screenKey: String,
    ) : () -> Unit {
        override fun invoke(): Unit = application.startActivity(
            DebugActivity.newIntent(application, screenKey),
        )
    }
}
