/*
 * Glide transformation that scales the source bitmap into the output, inset by half the border
 * width, then strokes a circle over it. Equality and the disk cache key depend only on the class,
 * not on stroke color.
 */
package app.cache.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.math.roundToInt
import java.nio.charset.Charset
import java.security.MessageDigest

class OneBorderTransformation(context: Context) : BaseCircleTransformation(context) {

    /**
     * Half the stroke, rounded: a 3 px stroke gives 1.5, which rounds to 2.
     */
    private val inset: Int = (getStrokeWidth() / 2.0).roundToInt()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result = Bitmap.createBitmap(outWidth, outHeight, toTransform.config!!)

        val canvas = Canvas(result)

        val imageBounds = Rect(0, 0, toTransform.width, toTransform.height)
        val targetBounds = Rect(inset, inset, outWidth - inset, outHeight - inset)
        canvas.drawBitmap(toTransform, imageBounds, targetBounds, getFillPaint())

        // A stroke straddles its path, so a radius of (outWidth - stroke) / 2 puts its outer edge
        // at outWidth / 2: for 100 and 4 the radius is 48, and 48 plus 2 is 50.
        canvas.drawCircle(outWidth / 2f, outHeight / 2f, (outWidth - getStrokeWidth()) / 2f, getStrokePaint())

        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is OneBorderTransformation
    }

    override fun hashCode(): Int {
        return -47875633
    }

    companion object {

        private const val ID = "ru.zenvinex.core.android.tools.avia.transformations.OneBorderTransformation"
        private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
