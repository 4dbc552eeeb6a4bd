// Stands for AppCompat's resource helper (androidx.appcompat.content.res): a_2.b = AppCompatResources.getDrawable.
package r

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object a_2 {
    fun b(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
