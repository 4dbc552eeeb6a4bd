package o9

import android.graphics.drawable.Drawable

interface d_2 : m9.c_2 {
    /**
     * Current drawable, passed first to d9.b_2 when a_2 crossfades.
     */
    val a: Drawable?
}
