/*
 * Keeps one window-insets type's values in observable state and exposes them through LayoutInsets.
 * applyWindowInsets is the write path: it copies the insets and visibility for this type from a
 * WindowInsetsCompat, and the getters and toString read them back. Equality and hashing use only
 * type, so two sides for the same type are equal whatever insets they currently hold.
 */
package layout.insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import state.mutableStateOf
import unit.Density
import unit.LayoutDirection

/**
 * [LayoutInsets] of one [WindowInsetsCompat] type, kept in observable state.
 *
 * @param type The [WindowInsetsCompat] type mask for these insets.
 * @param name Name used by [toString].
 */
class InsetsSide(private val type: Int, private val name: String) : LayoutInsets {

    private val insetsState = mutableStateOf(Insets.e)
    private val visibleState = mutableStateOf(true)

    fun getInsets(): Insets {
        return insetsState.value
    }

    fun setInsets(insets: Insets) {
        insetsState.value = insets
    }

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Density and layout direction are ignored; the value comes straight from the stored insets.
     */
    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        return getInsets().a
    }

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        return getInsets().c
    }

    override fun getBottom(density: Density): Int {
        return getInsets().d
    }

    override fun getTop(density: Density): Int {
        return getInsets().b
    }

    override fun hashCode(): Int {
        return type
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is InsetsSide -> false
            type != other.type -> false
            else -> true
        }
    }

    override fun toString(): String =
        "$name(${getInsets().a}, ${getInsets().b}, ${getInsets().c}, ${getInsets().d})"

    fun applyWindowInsets(windowInsetsCompat: WindowInsetsCompat, typeMask: Int) {
        // A zero mask always updates; otherwise the mask must share a bit with type. For example,
        // type 2 with mask 3 gives 3 and 2 = 2, so it updates, while mask 1 gives 0 and is
        // skipped.
        if (typeMask == 0 || typeMask and type != 0) {
            setInsets(windowInsetsCompat.f(type))
            setVisible(windowInsetsCompat.isVisible(type))
        }
    }
}
