/*
 * Looks up colors and color state lists by resource id. The theme is optional and defaults to
 * null.
 */
package app.ui.colors

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.annotation.ColorRes

interface ColorProvider {
    fun getColorStateList(@ColorRes resId: Int, theme: Resources.Theme? = null): ColorStateList?

    fun getColor(@ColorRes resId: Int, theme: Resources.Theme? = null): Int
}
