/*
 * Drives a platform magnifier from a Compose modifier node, placing it at this node's root
 * position plus an offset supplied by the caller. onGloballyPositioned writes the root position
 * into snapshot state. onObservedReadsChanged reads LocalView and LocalDensity, recreates the
 * magnifier when either changes, and re-centers it. updateParams recreates the magnifier only when
 * a value that cannot be applied in place changes, and then also re-centers it. Each draw
 * schedules a content refresh for the next frame, and semantics expose the most recently computed
 * center.
 */
package magnifier

import android.view.View

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import kotlinx.coroutines.launch

/**
 * updateParams overwrites all ten constructor values, so they only hold until the first update.
 */
internal class MagnifierNode(
    private var sourceCenter: (Density) -> Offset,
    private var magnifierCenter: ((Density) -> Offset)?,
    private var onSizeChanged: ((DpSize) -> Unit)?,
    private var zoom: Float,
    private var useTextDefault: Boolean,
    private var size: DpSize,
    private var cornerRadius: Dp,
    private var elevation: Dp,
    private var clippingEnabled: Boolean,
    private var platformMagnifierFactory: PlatformMagnifierFactory,
) : Modifier.Node(),
    CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode,
    DrawModifierNode,
    SemanticsModifierNode,
    ObserverModifierNode {

    /**
     * Last pixel size passed to onSizeChanged; it starts null, so the first updateSize call after
     * a magnifier exists always reports.
     */
    private var size_state: IntSize? = null

    /**
     * Captured from composition locals; createMagnifier does nothing until both the view and the
     * density are known.
     */
    private var anchorView: View? = null
    private var density: Density? = null
    private var magnifier: PlatformMagnifier? = null

    /**
     * Backed by snapshot state so that writes from onGloballyPositioned invalidate the
     * observeReads block, which reads this value through updateCenterOnScroll.
     */
    private val centerState = mutableStateOf(Offset.Unspecified)
    private var center: Offset
        get() = centerState.value
        set(value) {
            centerState.value = value
        }

    /**
     * Source position in root coordinates, or Unspecified while the magnifier is dismissed; the
     * semantics lambda reads it lazily.
     */
    private var currentCenter: Offset = Offset.Unspecified

    private fun createMagnifier() {
        // Dismisses any existing instance first so that an old and a new magnifier are never shown
        // together.
        magnifier?.dismiss()
        val view = anchorView ?: return
        val d = density ?: return
        magnifier = platformMagnifierFactory.create(
            view,
            useTextDefault,
            size,
            cornerRadius,
            elevation,
            clippingEnabled,
            d,
            zoom
        )
        // Reports the new instance's size right away instead of waiting for the next re-center.
        updateSize()
    }

    private fun updateSize() {
        // Update our knowledge of the magnifier's size.
        val magnifier = magnifier ?: return
        val d = density ?: return
        if (magnifier.size != size_state) {
            // Converts pixels to dp, so a 200x100 px magnifier at density 2 is reported as 100x50
            // dp.
            onSizeChanged?.invoke(with(d) { magnifier.size.toSize().toDpSize() })
            size_state = magnifier.size
        }
    }

    private fun updateCenterOnScroll() {
        val magnifier = magnifier ?: return

        val d = density ?: return
        val logicalMagnifierCenter = sourceCenter(d)

        // Example: if the node sits at (10, 20) in root and sourceCenter gives (5, 5),
        // currentCenter is (15, 25); if either is Unspecified, the magnifier is dismissed.
        currentCenter = if (center.isSpecified &&
            logicalMagnifierCenter.isSpecified
        ) center + logicalMagnifierCenter else Offset.Unspecified

        if (currentCenter.isSpecified) {
            // The optional magnifier position is also node-local and is shifted by the same root
            // offset; it becomes Unspecified when the lambda is null or returns Unspecified.
            val magnifierCenterInRoot = magnifierCenter?.invoke(d)
                ?.takeIf { it.isSpecified }
                ?.let { center + it }
                ?: Offset.Unspecified
            magnifier.update(currentCenter, magnifierCenterInRoot, zoom)
            updateSize()
        } else {
            // The instance is kept, so a later specified center goes back through update instead
            // of recreation.
            magnifier.dismiss()
        }
    }

    fun updateParams(
        sourceCenter: (Density) -> Offset,
        magnifierCenter: ((Density) -> Offset)?,
        zoom: Float,
        useTextDefault: Boolean,
        size: DpSize,
        cornerRadius: Dp,
        elevation: Dp,
        clippingEnabled: Boolean,
        onSizeChanged: ((DpSize) -> Unit)?,
        platformMagnifierFactory: PlatformMagnifierFactory,
    ) {
        // Previous values are captured before being overwritten so the check below can compare
        // them.
        val previousZoom = this.zoom
        val previousUseTextDefault = this.useTextDefault

        val previousSize = this.size
        val previousCornerRadius = this.cornerRadius
        val previousElevation = this.elevation
        val previousClippingEnabled = this.clippingEnabled
        val previousPlatformMagnifierFactory = this.platformMagnifierFactory

        this.sourceCenter = sourceCenter
        this.magnifierCenter = magnifierCenter
        this.zoom = zoom
        this.useTextDefault = useTextDefault
        this.size = size
        this.cornerRadius = cornerRadius
        this.elevation = elevation
        this.clippingEnabled = clippingEnabled
        this.onSizeChanged = onSizeChanged
        this.platformMagnifierFactory = platformMagnifierFactory
        // A zoom change alone is applied in place through update unless the factory reports that
        // it cannot update zoom.
        if (
            magnifier == null ||
            (
                    zoom != previousZoom &&
                            !platformMagnifierFactory.canUpdateZoom
                    ) ||
            useTextDefault != previousUseTextDefault ||
            size != previousSize ||
            cornerRadius != previousCornerRadius ||
            elevation != previousElevation ||
            clippingEnabled != previousClippingEnabled ||
            platformMagnifierFactory != previousPlatformMagnifierFactory
        ) {
            createMagnifier()
        }

        // Runs even without recreation, because the center lambdas may have been replaced.
        updateCenterOnScroll()
    }

    override fun onAttach() {
        // Runs the observing pass once on attach, so the locals are read and tracking of reads
        // begins.
        onObservedReadsChanged()
    }

    override fun onDetach() {
        magnifier?.dismiss()
        // Clearing the field makes a later reattach recreate the magnifier through the magnifier
        // == null check.
        magnifier = null
    }

    override fun onObservedReadsChanged() {
        // Any snapshot state read in this block, including centerState and whatever sourceCenter
        // reads, makes the framework call onObservedReadsChanged again, which repeats this whole
        // pass.
        observeReads {
            val previousView = anchorView
            anchorView = currentValueOf(LocalView)
            val previousDensity = density
            density = currentValueOf(LocalDensity)

            if (magnifier == null || anchorView != previousView || density != previousDensity) {
                createMagnifier()
            }
            updateCenterOnScroll()
        }
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        // A lambda is used so that the value is read when semantics are queried, not when they are
        // applied.
        this[MagnifierPositionInRoot] = { currentCenter }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        // One coroutine is launched for each draw pass, so several draws before a frame each lead
        // to their own updateContent call.
        coroutineScope.launch {
            // Wait for the next frame before refreshing the magnifier content.
            withFrameMillis { }
            magnifier?.updateContent()
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Writing the state here is what triggers re-centering through the observer.
        center = coordinates.positionInRoot()
    }
}
