/*
 * Removes a view from a ViewGroup parent; a null result means it had no such parent.
 */
package app.passenger3

import android.view.View
import android.view.ViewGroup

fun View.detach(): Unit? {
    return detachFromParent(this)
}

private fun detachFromParent(view: View): Unit? {
    return (view.parent as? ViewGroup)?.removeView(view)
}
