/*
 * Hosts one BottomSheetPopup inside a window's decor view and tracks whether it is shown. The
 * constructor picks the container and creates the overlay attached and hidden. showAndFocus marks
 * it visible and then posts the popup's show and focus. The popup's hide listener calls
 * onOverlayHidden, which resets visibility, fires the one-shot dismiss listener and, with
 * autoReshow, calls toggleVisibility.
 */
package app.res

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import bottomsheet.popup2.BottomSheetPopup

open class OverlayController(
    activity: Activity? = null, context: Context? = null, decorView: View? = null
) {

    private val container: ViewGroup
    /**
     * Becomes true in markShown before the popup itself is shown, and false on creation and in
     * onOverlayHidden.
     */
    private var visible = false
    private var overlay: BottomSheetPopup? = null
    private var autoReshow = false
    private var onDismiss: ((OverlayController) -> Unit)? = null

    private fun attachView(view: View) {
        // Copies the first child's layout params, so the container must already have a child.
        container.addView(view, container.getChildAt(0).layoutParams)
    }

    private fun detachView(view: View) { container.removeView(view) }

    private fun isAttached(view: View) = container.indexOfChild(view) > -1

    private fun hasOverlay() = overlay != null

    /**
     * Runs from a post, so show and focus happen on a later message-loop pass after markShown.
     */
    private fun focusAfterShow(controller: OverlayController) {
        with(controller) {
            overlay?.show()
            overlay?.requestFocus()
        }
    }

    /**
     * With no overlay it does nothing. When not visible, it detaches and drops the overlay rather
     * than showing it; this is the path taken from onOverlayHidden with autoReshow set.
     */
    fun toggleVisibility() { when { !hasOverlay() -> return; visible -> hide(); else -> removeOverlay() } }

    fun getOverlayContainer(): ViewGroup? = overlay?.getContainerView()

    fun getOverlayView(): View? = overlay as? View

    /**
     * Only asks the popup to hide; visible is cleared later, when the hide listener reaches
     * onOverlayHidden.
     */
    fun hide() {
        if (hasOverlay()) {
            if (visible) overlay?.hide()
        }
    }

    fun isVisible() = visible

    protected fun createOverlay(context: Context) {
        overlay = BottomSheetPopup(context).apply {
            onHideListener = {
                onOverlayHidden()
            }

            if (!isAttached(this)) attachView(this)
        }.also {
            visible = false
            it.visibility = View.GONE
        }
    }

    /**
     * Clears the hide listener so that a detached popup no longer calls back; after this, the
     * calls that depend on the overlay do nothing.
     */
    protected fun removeOverlay() {
        overlay?.let {
            detachView(it)
        }
        overlay?.onHideListener = null
        overlay = null
    }

    protected fun onOverlayHidden() {
        visible = false
        overlay?.visibility = View.GONE
        onDismiss?.invoke(this)
        // Clearing after the call makes the listener fire at most once per registration.
        onDismiss = null
        if (autoReshow) {
            toggleVisibility()
        }
    }

    /** The popups' show: the overlay made visible and its sheet expanded, as showAndFocus does. */
    fun show() = showAndFocus()

    private fun markShown() {
        visible = true
        overlay?.visibility = View.VISIBLE
    }

    fun setAutoReshow(value: Boolean) {
        autoReshow = value
    }

    fun setContentView(view: View) {
        overlay?.setContentView(view)
    }

    fun setOnDismissListener(listener: ((OverlayController) -> Unit)?) {
        onDismiss = listener
    }

    fun setOverlayUsed(value: Boolean) {
        overlay?.overlayUsed = value
    }

    fun setTransparent(value: Boolean) {
        overlay?.transparent = value
    }

    fun showAndFocus() {
        if (!hasOverlay()) return
        if (visible) return
        markShown()
        overlay?.let { it.post { focusAfterShow(this) } }
    }

    init {
        // The cast throws if no view is found or the view is not a ViewGroup; the context falls
        // back to the activity, and the !! throws when both are null.
        container = (decorView ?: activity?.window?.decorView) as ViewGroup
        val context = context ?: activity!!
        createOverlay(context)
    }
}
