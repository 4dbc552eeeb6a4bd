/*
 * Resolves drawable resources through a Context that a supplier lambda hands back on each lookup.
 * The theme argument decides which lookup path is used.
 */
package app.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

class ContextDrawableProvider(
    private val provider: () -> Context,
) : DrawableProvider {

    /**
     * Wraps one fixed context in a lambda that always returns it.
     */
    constructor(context: Context): this({ context })

    /**
     * Calls the supplier again on every access, so no context is held here and each lookup sees
     * whatever the supplier returns at that moment.
     */
    private val context: Context
        get() = provider.invoke()

    override fun getDrawable(@DrawableRes resId: Int, theme: Resources.Theme?): Drawable? {
        return when {
            // A themed lookup falls back to the plain context lookup when it yields nothing
            theme != null ->
                context.resources.getResourcesDrawable(resId, theme) ?: context.getContextDrawable(resId)
            else ->
                context.getContextDrawable(resId)
        }
    }
}
