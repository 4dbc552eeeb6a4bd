package i20

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Resources read through a context's theme. */
interface ThemedResources {
    fun color(@ColorRes colorRes: Int): Int

    companion object
}

/** ThemedResources of this context. */
fun ThemedResources.Companion.from(context: Context): ThemedResources = object : ThemedResources {
    override fun color(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
