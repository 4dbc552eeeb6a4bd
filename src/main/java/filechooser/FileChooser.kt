package filechooser

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.navigation3.AppRouter

interface FileChooser {

    /**
     * Open file chooser.
     */
    fun open(command: OpenFileChooser, router: AppRouter)

    /**
     * Attaches navigator to target [FragmentActivity.activityResultRegistry] based on [owner]
     */
    fun attach(owner: LifecycleOwner)

    companion object {

        /**
         * @return default activity navigator implementation
         */
        fun createNavigator(activity: FragmentActivity): FileChooser = AndroidFileChooser(
            activity = activity,
        )
    }
}
