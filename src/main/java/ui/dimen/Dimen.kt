/*
 * Sealed base for a size stored as dp, px or a resource id and resolved to pixels later. Its
 * subclasses are internal, so the factory is the outside entry point.
 */
package ui.dimen

sealed class Dimen {
    companion object DimenFactory {
        fun ofDp(dp: Float): Dimen {
            return dpToDimen(dp)
        }

        fun ofPx(px: Float): Dimen {
            return pxToDimen(px)
        }

        fun ofResource(@androidx.annotation.DimenRes resId: Int, isOffset: Boolean = false): Dimen {
            return ResourceDimen(resId, isOffset = isOffset)
        }
    }
}
