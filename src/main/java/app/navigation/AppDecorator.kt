package app.navigation

import android.app.Activity
import app.res.OverlayController

/** What MainDependencies hands out under this name; an activity that shows overlays gives its controller. */
interface AppDecorator {
    val overlayController: OverlayController?

    companion object {
        /** The overlay controller of [activity], or null when it shows none. */
        fun overlayController(activity: Activity): OverlayController? = (activity as? AppDecorator)?.overlayController
    }
}
