package o9

import android.graphics.drawable.Drawable
import coil.target.Target

interface d_2 : Target {
    /**
     * Current drawable, passed first to coil.drawable.CrossfadeDrawable when a_2 crossfades.
     */
    val a: Drawable?
}
