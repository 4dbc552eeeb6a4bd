package o9

import android.graphics.drawable.Drawable

interface d_2 : coil.target.Target {
    /**
     * Current drawable, passed first to coil.drawable.CrossfadeDrawable when a_2 crossfades.
     */
    val a: Drawable?
}
