/*
 * Base fragment for a parallax layout. Scrolling mainScroll drives outerScroll to the same offset,
 * the container is kept as tall as the content, and the background image is scaled to the screen's
 * shorter side and aligned to the bottom of the shared available height. onViewCreated binds
 * views, attaches listeners and lays out the image, and onDestroyView detaches everything before
 * clearing the references. The scroll position is saved in onPause and restored in onResume.
 */
package app.parallax

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.Disposable as DisposableTask
import app.ext2.getDisplaySize
import app.resources.ViewIds
import app.scroll.ScrollViewHelper
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator as ScrollParallaxEffect
import app.ui2.BaseFragment
import ru.zenvinex.core.main.utils.disposeQuietly

open class ParallaxScrollFragment(layout: Int) : BaseFragment(layout),
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener {

    private var container: RelativeLayout? = null
    private var outerScroll: ScrollView? = null
    private var contentLayout: ConstraintLayout? = null
    private var mainScroll: ScrollView? = null
    private var backgroundImage: ImageView? = null
    private var scrollEffect: ScrollParallaxEffect? = null
    private var footer: View? = null

    /**
     * A value of zero means there is nothing to restore, so a fragment paused at the very top
     * skips the restore in onResume.
     */
    private var scrollOffset = 0
    private var tracker: DisposableTask? = null

    // Returns the display size as (shorter side, longer side)
    private fun getSortedScreenSize(context: Context): Pair<Int, Int> {
        context.getDisplaySize().let { point ->
            return if (point.y < point.x) point.y to point.x else point.x to point.y
        }
    }

    private fun bindViews(view: View) {
        container = view.findViewById(ViewIds.container)
        outerScroll = view.findViewById(ViewIds.outerScroll)
        contentLayout = view.findViewById(ViewIds.contentLayout)
        mainScroll = view.findViewById(ViewIds.mainScroll)
        backgroundImage = view.findViewById(ViewIds.backgroundImage)
        footer = view.findViewById(ViewIds.footer)
    }

    private fun setupScrollListeners() {
        // The bounce effect and both listeners are undone in onDestroyView. They need mainScroll
        // and contentLayout, so bindViews must run first.
        scrollEffect = ScrollParallaxEffect(ScrollViewHelper(mainScroll), 1.5f, 1.0f, -2.0f)
        mainScroll?.viewTreeObserver?.addOnScrollChangedListener(this)
        contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private fun setupImageLayout() {
        // If the shared available height is already known, the image is scaled at once. Otherwise
        // the scaling waits for the image's first layout pass below.
        if (getAvailableHeight() != 0) {
            context?.let {
                applyImageScale(getSortedScreenSize(it).first, backgroundImage?.drawable?.intrinsicWidth ?: 0)
            }
        }

        backgroundImage?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so this check runs once per created view.
                backgroundImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                if (getAvailableHeight() == 0) {
                    updateImageLayout()
                }
            }
        })
    }

    private fun updateImageLayout() {
        activity?.let { activity ->
            val (screenWidth, _) = getSortedScreenSize(activity)
            val imageWidth = backgroundImage?.drawable?.intrinsicWidth ?: 0

            // A zero intrinsic width is skipped because applyImageScale divides by it.
            if (imageWidth != 0) {
                // This computation returns early once the value is non-zero, so the window is
                // measured only on the first call.
                activity.computeAvailableHeight()
                applyImageScale(screenWidth, imageWidth)
            }
        }
    }

    private fun applyImageScale(screenWidth: Int, imageWidth: Int) {
        val params = backgroundImage?.layoutParams as? RelativeLayout.LayoutParams ?: return
        // The image view takes the full shared available height, whatever its drawable's size.
        params.height = getAvailableHeight()

        val imageHeight = backgroundImage?.drawable?.intrinsicHeight ?: 0
        // Example: screen width 1080 and image 540×800 give a factor of 2.0 and a scaled height of
        // 1600. With an available height of 1900, the image shifts down 300, so its bottom edge
        // meets the view's bottom. A taller scaled image shifts up instead and crops its top.
        val scaleFactor = screenWidth.toFloat() / imageWidth
        val scaledHeight = imageHeight * scaleFactor

        backgroundImage?.apply {
            imageMatrix = Matrix().apply {
                setScale(scaleFactor, scaleFactor)
                postTranslate(0f, getAvailableHeight().toFloat() - scaledHeight)
            }
        }

        // Assigning the params again makes the new height take effect on the next layout.
        backgroundImage?.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        setupScrollListeners()
        setupImageLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removal needs the view references, so it runs before the fields are nulled.
        contentLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        mainScroll?.viewTreeObserver?.removeOnScrollChangedListener(this)
        scrollEffect?.detach()

        container = null
        outerScroll = null
        contentLayout = null
        mainScroll = null
        backgroundImage = null
        scrollEffect = null
        footer = null

        tracker.disposeQuietly()
        tracker = null
    }

    /**
     * On each layout pass, the container is matched to the content's measured height. Its params
     * are reassigned only when the height differs, so an unchanged height does not request yet
     * another layout.
     */
    override fun onGlobalLayout() {
        val contentHeight = contentLayout?.measuredHeight ?: return
        val containerLayoutParams = container?.layoutParams ?: return

        if (containerLayoutParams.height != contentHeight) {
            containerLayoutParams.height = contentHeight
            container?.layoutParams = containerLayoutParams
        }

        mainScroll?.let { main ->
            outerScroll?.scrollY = main.scrollY
        }
    }

    override fun onPause() {
        super.onPause()
        scrollOffset = mainScroll?.scrollY ?: 0
    }

    override fun onResume() {
        super.onResume()

        if (scrollOffset != 0) {
            // post defers the scroll until after pending layout, when the content is tall enough
            // to reach the saved offset.
            mainScroll?.post { mainScroll?.scrollTo(0, scrollOffset) }
        }
    }

    /**
     * Every scroll of mainScroll is mirrored onto outerScroll, which keeps the two views at the
     * same offset.
     */
    override fun onScrollChanged() {
        mainScroll?.let { main ->
            outerScroll?.scrollY = main.scrollY
        }
    }
}
