/*
 * Implements Resources2 over the Application's resources, using the app's own package or theme
 * when callers pass null.
 */
package resources

import android.app.Application
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

internal class ResourcesImpl(private val application: Application) : Resources2 {

    /**
     * A null defPackage falls back to packageName, so lookups default to the application's own
     * package.
     */
    override fun getIdentifier(name: String, resType: String, defPackage: String?): Int =
        application.resources.getIdentifier(name, resType, defPackage ?: packageName)

    override fun getColor(@ColorRes resId: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(
            application.resources,
            resId,
            theme ?: application.theme,
        )

    val packageName: String get() = application.packageName
}
