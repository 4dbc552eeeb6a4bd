/*
 * Opens a command's link in a Custom Tab built with default options and launched from the held
 * activity, after parsing the string as a Uri.
 */
package links

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent

class ActivityCommandHandler(private val activity: ComponentActivity) : CommandHandler {

    override fun handleCommand(command: OpenLinkCommand) {
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(activity, Uri.parse(command.link))
    }
}
