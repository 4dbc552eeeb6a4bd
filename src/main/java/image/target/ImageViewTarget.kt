/*
 * Binds BaseViewTarget to an ImageView's drawable. Two targets are equal when they wrap the same
 * view, which is why hashCode uses only the view.
 */
package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** The default [Target] implementation for [ImageView]s. */
open class ImageViewTarget(override val view: ImageView) : BaseViewTarget<ImageView>() {

    override fun getDrawable(): Drawable? = view.drawable

    override fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)

    override fun equals(other: Any?) = this === other || other is ImageViewTarget && view == other.view

    override fun hashCode() = view.hashCode()
}
