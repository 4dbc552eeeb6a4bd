package image.target

import android.graphics.drawable.Drawable

/**
 * A callback for the start, success and error events of an image load.
 */
interface Target {

    /**
     * Called if the request completes successfully.
     *
     * @param result A [Drawable] containing the loaded image.
     */
    fun onSuccess(result: Drawable) {}

    /**
     * Called if an error occurs while executing the request.
     *
     * @param error A [Drawable] to show, if any.
     */
    fun onError(error: Drawable?) {}

    /** Called when the request starts. */
    fun onStart(placeholder: Drawable?) {}
}
