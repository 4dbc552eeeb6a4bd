/*
 * A Cicerone screen that builds an AlertDialog from an Activity. The companion's create wraps a
 * Creator in a private implementation whose createDialog just delegates to it.
 * BottomSheetNavigator.forward shows the dialog right away, with no back-stack entry.
 */
package navigation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.Creator

interface ActivityDialogCommand : Screen {
    fun createDialog(activity: Activity): AlertDialog

    companion object ActivityDialogFactory {
        fun create(factory: Creator<Activity, AlertDialog>): ActivityDialogCommand =
            ActivityDialogCommandImpl(factory)

        private class ActivityDialogCommandImpl(
            private val factory: Creator<Activity, AlertDialog>
        ) : ActivityDialogCommand {
            override fun createDialog(activity: Activity): AlertDialog = factory.create(activity)
        }
    }
}
