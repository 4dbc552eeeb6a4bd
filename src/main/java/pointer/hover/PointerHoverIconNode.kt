/*
 * Sets the pointer icon through the composition's pointer icon service when a pointer enters or
 * leaves this node. Enter and Exit in the Main pass flip isHovered and then choose whose icon to
 * show by walking ancestors and descendants that share this traverse key. A hovered ancestor with
 * overrideDescendants wins over this node, and a hovered descendant wins unless this node
 * overrides.
 */
package pointer.hover

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.unit.IntSize

/**
 * A [Modifier.Node] that changes the pointer icon shape when a pointer hovers over the
 * component.
 */
internal class PointerHoverIconNode(
    private var icon: PointerIcon,
    overrideDescendants: Boolean
) : Modifier.Node(), PointerInputModifierNode, CompositionLocalConsumerModifierNode, TraversableNode {

    /**
     * Read by other nodes during traversal to decide whose icon wins.
     */
    private var isHovered = false
    private val nodeName = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    /**
     * Changed only through updateOverrideDescendants so the shown icon follows the flag.
     */
    var overrideDescendants = overrideDescendants
        private set

    override val traverseKey: String
        get() = nodeName

    /**
     * On a node that is not hovered, the new icon is only stored and shows at the next Enter.
     */
    fun updatePointerIcon(icon: PointerIcon) {
        if (this.icon != icon) {
            this.icon = icon
            if (isHovered) {
                applyHoverIcon()
            }
        }
    }

    /**
     * Turning override on while hovered shows this node's icon, or an outer overriding ancestor's,
     * over descendants; turning it off lets refreshIcon pass the icon to a hovered descendant.
     */
    fun updateOverrideDescendants(overrideDescendants: Boolean) {
        val shouldUpdateIcon = this.overrideDescendants != overrideDescendants
        this.overrideDescendants = overrideDescendants
        if (shouldUpdateIcon) {
            if (overrideDescendants) {
                if (isHovered) {
                    updateIcon()
                }
            } else {
                if (isHovered) {
                    refreshIcon()
                }
            }
        }
    }

    private fun clearIcon() {
        requestPointerInput()?.setIcon(icon = null)
    }

    /**
     * Example: hovered overriding ancestors A above B above this node; findActiveAncestor returns
     * A, so A's icon is set.
     */
    private fun updateIcon() {
        val hoveredAncestor = findActiveAncestor()
        val activeIcon = hoveredAncestor?.icon ?: icon
        requestPointerInput()?.setIcon(activeIcon)
    }

    /**
     * With no such ancestor the icon is cleared; a found one still defers to hovered overriding
     * nodes above it.
     */
    private fun updateIconFromAncestor() {
        val hoveredAncestor = findAncestorWithOverrideOrHoveredIsEnabled()
        hoveredAncestor?.updateIcon() ?: clearIcon()
    }

    /**
     * Picks the last hovered descendant in traversal order, or this node if there is none.
     */
    private fun refreshIcon() {
        if (!isHovered) return
        val lastHoveredAncestor: PointerHoverIconNode? = if (overrideDescendants) null else findHoverAncestor()
        val iconOrigin = if (overrideDescendants || lastHoveredAncestor == null) this else lastHoveredAncestor
        iconOrigin.updateIcon()
    }

    /**
     * Without override, an already hovered descendant keeps its icon and nothing is set.
     */
    private fun applyHoverIcon() {
        if (overrideDescendants) {
            updateIcon()
        } else {
            val lastHoveredDescendant: PointerHoverIconNode? = findHoveredDescendant()
            if (lastHoveredDescendant == null) {
                updateIcon()
            }
        }
    }

    /**
     * The lambda always returns true, so all ancestors are visited and the outermost match is
     * kept.
     */
    private fun findActiveAncestor(): PointerHoverIconNode? {
        var lastHoveredAncestor: PointerHoverIconNode? = null
        traverseAncestors { parentNode ->
            if (parentNode.overrideDescendants && parentNode.isHovered) lastHoveredAncestor = parentNode
            true
        }
        return lastHoveredAncestor
    }

    /**
     * Returns the outermost hovered overriding ancestor above the nearest hovered one, else that
     * nearest hovered ancestor.
     */
    private fun findAncestorWithOverrideOrHoveredIsEnabled(): PointerHoverIconNode? {
        var lastHoveredAncestor: PointerHoverIconNode? = null
        traverseAncestors { parentNode ->
            if (lastHoveredAncestor == null && parentNode.isHovered) {
                lastHoveredAncestor = parentNode
            } else if (lastHoveredAncestor != null && parentNode.overrideDescendants && parentNode.isHovered) {
                lastHoveredAncestor = parentNode
            }
            true
        }
        return lastHoveredAncestor
    }

    /**
     * Walks descendants despite its name; subtrees below a hovered overriding descendant are
     * skipped because its icon covers them.
     */
    private fun findHoverAncestor(): PointerHoverIconNode? {
        var lastHoveredDescendant: PointerHoverIconNode? = null
        traverseDescendants { childNode ->
            return@traverseDescendants if (childNode.isHovered) {
                lastHoveredDescendant = childNode
                if (childNode.overrideDescendants) {
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return lastHoveredDescendant
    }

    private fun findHoveredDescendant(): PointerHoverIconNode? {
        var hoveredDescendant: PointerHoverIconNode? = null
        traverseDescendants { childNode ->
            return@traverseDescendants if (childNode.isHovered) {
                hoveredDescendant = childNode
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return hoveredDescendant
    }

    /**
     * When this is null, every setIcon call here is skipped.
     */
    private fun requestPointerInput(): PointerIconService? =
        currentValueOf(LocalPointerIconService)

    /**
     * Runs before super.onDetach while the node is still attached, which traversal and
     * currentValueOf need; the flag is cleared so other nodes stop counting this one.
     */
    override fun onDetach() {
        if (isHovered) {
            isHovered = false
            updateIconFromAncestor()
        }
        super.onDetach()
    }

    override fun onCancelPointerInput() {
        // Do nothing
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Filtering to Main makes each event act once; event types other than Enter and Exit are
        // ignored.
        if (pass == PointerEventPass.Main) {
            when (pointerEvent.type) {
                PointerEventType.Enter -> {
                    isHovered = true
                    applyHoverIcon()
                }
                PointerEventType.Exit -> {
                    isHovered = false
                    updateIconFromAncestor()
                }
            }
        }
    }
}
