package image.target

import android.view.View

/** The base interface for an image loading target. */
interface ViewTarget<out T : View> : Target {

    /** The [View] to hold the image. */
    val view: T
}
