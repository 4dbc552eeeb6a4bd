package pointer.hover

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

/**
 * A modifier that changes the pointer icon for any desired component/area.
 *
 * Hover will change the pointer icon to [icon] until a
 * [PointerEventType.Exit] event happens.
 *
 * If [overrideDescendants] is set to false and the pointer enters a hovered descendant,
 * the pointer icon of that descendant takes priority over [icon]. If [overrideDescendants] is
 * set to true, the pointer keeps the icon [icon] even when it enters a descendant's bounds,
 * overriding the descendant icon. The [overrideDescendants] value is false by default.
 */
fun Modifier.pointerHoverIcon(
    icon: PointerIcon,
    overrideDescendants: Boolean = false
) = this then PointerHoverIconModifierElement(icon, overrideDescendants)
