/*
 * Implements ColorProvider on an Android Context that is fetched from the supplier on every
 * lookup. Each lookup is delegated to the compat helpers.
 */
package app.ui.colors

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources

class ContextColorProvider(private val provider: () -> Context) : ColorProvider {
    /**
     * Wraps a fixed context in a supplier that always returns it.
     */
    constructor(context: Context) : this({ context })

    private val context: Context
        get() = provider()

    override fun getColorStateList(resId: Int, theme: Resources.Theme?): ColorStateList? {
        return if (theme == null) {
            context.getColorStateListCompat(resId)
        } else {
            // If the themed lookup returns null, it falls back to the unthemed context lookup.
            context.resources.getColorStateListCompat(resId, theme)
                ?: context.getColorStateListCompat(resId)
        }
    }

    override fun getColor(resId: Int, theme: Resources.Theme?): Int {
        return if (theme == null) {
            context.getColorCompat(resId)
        } else {
            // With a theme there is no fallback here, since the result is a plain Int.
            context.resources.getColorCompat(resId, theme)
        }
    }
}
