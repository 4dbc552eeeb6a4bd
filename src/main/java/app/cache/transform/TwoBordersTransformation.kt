/*
 * Like the one-border variant, but it first paints a white disc across the output width, so the
 * inset image sits on white and the stroke circle is drawn over both. Equality and the disk cache
 * key depend only on the class, not on stroke color.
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

class TwoBordersTransformation(context: Context) : BaseCircleTransformation(context) {

    private val inset = (getStrokeWidth() / 2.0).roundToInt()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The !! throws when the source bitmap's config is null.
        val result = Bitmap.createBitmap(outWidth, outHeight, toTransform.config!!)

        val canvas = Canvas(result)
        // The disc radius is outWidth / 2, the same outer edge the stroke below reaches.
        canvas.drawCircle(outWidth / 2f, outHeight / 2f, outWidth / 2f, getFillPaint())

        val imageBounds = Rect(0, 0, toTransform.width, toTransform.height)
        val targetBounds = Rect(inset, inset, outWidth - inset, outHeight - inset)
        canvas.drawBitmap(toTransform, imageBounds, targetBounds, getFillPaint())

        canvas.drawCircle(outWidth / 2f, outHeight / 2f, (outWidth - getStrokeWidth()) / 2f, getStrokePaint())

        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is TwoBordersTransformation
    }

    override fun hashCode(): Int {
        return 2046151760
    }

    companion object {

        private const val ID = "ru.zenvinex.core.android.tools.avia.transformations.TwoBordersTransformation"
        private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
