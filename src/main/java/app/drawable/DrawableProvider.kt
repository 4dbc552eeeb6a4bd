/*
 * Abstraction for resolving a drawable resource id; the theme is optional and defaults to null.
 */
package app.drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

interface DrawableProvider {

    fun getDrawable(@DrawableRes resId: Int, theme: Resources.Theme? = null): Drawable?
}
