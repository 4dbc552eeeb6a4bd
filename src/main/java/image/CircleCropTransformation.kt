/*
 * Crops a bitmap to a circle inscribed in a square whose side is the input's shorter side.
 */
package image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import imageutil.safeConfig
import sizing.Size

/**
 * A [BitmapTransformation] that applies a circular crop to an image.
 */
class CircleCropTransformation : BitmapTransformation {

    override val cacheKey: String = javaClass.name

    /**
     * All instances are equal and share the class-name cache key, since the crop has no settings.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation
    override fun hashCode() = javaClass.hashCode()

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Convert the input image to a square image.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The size argument is not used; for a 200x100 input, length is 100 and radius is 50.
        val length = minOf(input.width, input.height)
        val radius = length / 2f
        val output = Bitmap.createBitmap(length, length, input.safeConfig)
        val canvas = Canvas(output).apply {
            drawCircle(radius, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // SRC_IN keeps bitmap pixels only inside the circle drawn just before; the offsets
            // centre the input, here at (-50, 0).
            drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        }
        return output
    }
}
