/*
 * A FrameLayout that turns itself into a bottom-sheet popup. It inflates its own layout, binds it,
 * and drives a BottomSheetBehavior on the container between collapsed and expanded; with a peek
 * height of 0, collapsed means off-screen. An overlay's alpha follows the slide offset. Dragging
 * down from expanded hides the keyboard. Back, Escape and taps on this root all collapse the
 * sheet. A window-insets listener sets the container's bottom padding for the IME and the
 * coordinator's top margin. Callers put content into the container after its first child and then
 * call show and hide.
 */
package bottomsheet.popup2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import app.ext2.AndroidVersions
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.zenvinex.bottomsheetpopup.R
import ru.zenvinex.bottomsheetpopup.databinding.BspViewBottomSheetBinding

class BottomSheetPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Property initializers run in declaration order, before the init block below. The lazy branch
     * builds the binding only on the first read of ui, which comes after the inflate.
     */
    private val uiDelegate: ViewBindingProperty<ViewGroup, BspViewBottomSheetBinding> =
        if (isInEditMode) {
            EagerViewBindingProperty(BspViewBottomSheetBinding.bind(this))
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> BspViewBottomSheetBinding.bind(viewGroup) }
        }
    private val ui: BspViewBottomSheetBinding by uiDelegate

    init {
        setId(ViewCompat.generateViewId())
        // attachToRoot is true, so the layout's views become children of this view; this must
        // happen before anything reads ui.
        LayoutInflater.from(context).inflate(bottomSheetLayout, this, true)
    }


    /**
     * Each of these lazies gives its view a fresh generated id, once, on first access.
     */
    private val overlayView by lazy(LazyThreadSafetyMode.NONE) { ui.contentView.apply { setId(ViewCompat.generateViewId()) } }
    private val container by lazy(LazyThreadSafetyMode.NONE) { ui.containerLayout.apply { setId(ViewCompat.generateViewId()) } }
    private val coordinatorContainer by lazy(LazyThreadSafetyMode.NONE) { ui.coordinatorLayout.apply { setId(ViewCompat.generateViewId()) } }

    /**
     * This runs during construction and forces container, and with it the binding.
     * BottomSheetBehavior.from throws unless the container's layout params carry a
     * BottomSheetBehavior.
     */
    private val sheetBehavior = createSheetBehavior(container)

    /**
     * True hides the container's first child and clears its background; false shows that child
     * again and paints the container white.
     */
    var transparent = false
        set(value) {
            field = value
            if (value) {
                container.getChildAt(0)?.visibility = GONE
                container.background = null
            } else {
                container.getChildAt(0)?.visibility = VISIBLE
                container.setBackgroundColor(Color.WHITE)
            }
        }
    /**
     * While false, the overlay is gone and setOverlayAlpha leaves its alpha alone.
     */
    var overlayUsed: Boolean = true
        set(value) {
            field = value
            overlayView.visibility = if (field) VISIBLE else GONE
        }

    private fun createSheetBehavior(sheet: View): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(sheet).apply {
            // A peek height of 0 puts the collapsed sheet fully off-screen, so hide, isHidden and
            // onHideListener all treat STATE_COLLAPSED as hidden.
            peekHeight = 0
            isHideable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                private var lastOffset = 0f
                private var wasExpanded = false

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    setOverlayAlpha(slideOffset)
                    // If the sheet was expanded at offset 1.0 and is dragged to 0.85, the offset
                    // is falling and below 0.9, so the keyboard is hidden. Resetting wasExpanded
                    // stops later frames from repeating this until the sheet is expanded again.
                    if (wasExpanded && slideOffset < lastOffset && slideOffset < .9) {
                        wasExpanded = false
                        sheet.hideSoftInput()
                    }
                    lastOffset = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        STATE_EXPANDED -> wasExpanded = true
                        STATE_COLLAPSED -> onHideListener?.invoke(this@BottomSheetPopup)
                    }
                }
            })
        }

    /**
     * Reads the platform dimen by name and gives 0 when the id is not found.
     */
    private val navigationBar: Int
        @SuppressLint("DiscouragedApi")
        get() {
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                0
            }
        }

    private val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var result = 0
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    var onHideListener: ((BottomSheetPopup) -> Unit)? = null

    init {
        // initialize
        overlayView
        background = null
        // Starts collapsed, with the overlay fully transparent, so a new popup is hidden.
        hide()
        setOverlayAlpha(0f)

        // Only clicks that reach this root view, and not the sheet's own views, collapse the
        // popup.
        setOnClickListener { hide() }

        // Update margin top with status bar height
        if (coordinatorContainer.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = coordinatorContainer.layoutParams as ViewGroup.MarginLayoutParams
            // The doubled status-bar height is the margin while no keyboard is visible; the insets
            // listener drops it to a single height while the IME shows.
            p.topMargin = statusBarHeight * 2
            coordinatorContainer.layoutParams = p
        }

        ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, windowInsets: WindowInsetsCompat ->
            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val systemBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // Below API R the navigation bar height is subtracted from the IME inset. For example,
            // an IME bottom of 900 and a bar of 126 give a bottom padding of 774; from R on, the
            // raw IME bottom is used.
            val extraPaddingBottom = if (!AndroidVersions.isAtLeastR()) navigationBar else 0
            val imeBottom = if (isKeyboardVisible) systemBottom - extraPaddingBottom else 0
            container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, imeBottom)

            // Update margin top with status bar height
            if (coordinatorContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = coordinatorContainer.layoutParams as ViewGroup.MarginLayoutParams
                p.topMargin = if (isKeyboardVisible) {
                    statusBarHeight
                } else {
                    statusBarHeight * 2
                }
                coordinatorContainer.layoutParams = p
            }

            // Passes the insets on to the default handling for this view.
            ViewCompat.onApplyWindowInsets(v, windowInsets)
        }
    }

    private fun View.hideSoftInput() =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)

    private fun isExpanded() = sheetBehavior.state == STATE_EXPANDED
    private fun isHidden() = sheetBehavior.state == STATE_COLLAPSED

    private fun setOverlayAlpha(alpha: Float) {
        if (overlayUsed) overlayView.alpha = alpha
    }

    /**
     * Both the down and the up event of Back or Escape are consumed, so children never get them.
     * The second hide call does nothing because hide checks the state first.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event?.keyCode
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            hide()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun getContainerView(): ViewGroup = container

    fun hide() {
        if (!isHidden()) sheetBehavior.state = STATE_COLLAPSED
    }

    fun show() {
        if (!isExpanded()) {
            // Before expanding, copies the background tint of the first ViewGroup child onto the
            // container.
            container.children.firstOrNull { it is ViewGroup }?.apply {
                container.backgroundTintList = backgroundTintList
            }
            sheetBehavior.state = STATE_EXPANDED
        }
    }

    fun setContentView(layoutRes: Int) {
        val view = LayoutInflater.from(context).inflate(layoutRes, container, false)
        setContentView(view)
    }

    fun setContentView(view: View) {
        // Child 0 stays, since transparent toggles it; every later child is removed, so new
        // content always sits at index 1.
        if (1 < container.childCount) {
            container.removeViews(1, container.childCount - 1)
        }
        container.addView(view)
    }
}

/**
 * File-level layout id, inflated in the first init block.
 */
private val bottomSheetLayout = R.layout.bsp_view_bottom_sheet
