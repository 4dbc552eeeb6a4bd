package links

import android.net.Uri
import androidx.activity.ComponentActivity

class ActivityCommandHandler(private val activity: ComponentActivity) : CommandHandler {

    override fun handleCommand(command: OpenLinkCommand) {
        q.c_2
            .a_2()
            .a()
            .a(activity, Uri.parse(command.link))
    }
}
