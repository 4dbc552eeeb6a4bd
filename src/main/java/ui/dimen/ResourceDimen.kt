/*
 * Dimen variant naming a dimension resource, where isOffset chooses the truncating offset lookup
 * over the rounded size lookup.
 */
package ui.dimen

internal class ResourceDimen(
    @androidx.annotation.DimenRes val resourceId: Int,
    val isOffset: Boolean,
) : Dimen()
