/*
 * Pairs two Int values: an icon resource id and a tooltip resource id.
 */
package app.calrenia

class IconWithTooltip(
    val iconResId: Int,
    val tooltipResId: Int,
)
