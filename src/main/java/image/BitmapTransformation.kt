package image

import android.graphics.Bitmap
import sizing.Size

/** A transformation that turns an input [Bitmap] into an output [Bitmap]. */
interface BitmapTransformation {

    /** Key that identifies this transformation in caches. */
    val cacheKey: String

    /** Transform the input [Bitmap] and return the output. */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
