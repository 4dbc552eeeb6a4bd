/*
 * Draws an image at a target size, scaled to fill and centred, and clipped to a rectangle with its
 * own radius per corner. resolveSize picks the output dimensions from the requested Size, then
 * transform maps the input through a shader matrix and paints it through a rounded-rectangle path.
 * The four radii also make up the cache key, equals and hashCode, so transformations with equal
 * radii can stand in for each other.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import imageutil.safeConfig
import kotlin.math.roundToInt
import scaling.computeScale
import sizing.Dimension
import sizing.Scale
import sizing.Size
import sizing.isOriginal

/**
 * A [BitmapTransformation] that rounds the corners of an image.
 *
 * @param topLeft The size of the top-left corner.
 * @param topRight The size of the top-right corner.
 * @param bottomLeft The size of the bottom-left corner.
 * @param bottomRight The size of the bottom-right corner.
 */
class RoundedCornersTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f,
) : BitmapTransformation {

    /** A [BitmapTransformation] that rounds all four corners by the same [radius]. */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    init {
        // Any negative radius makes construction fail with IllegalArgumentException.
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    override val cacheKey: String = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    private fun resolveSize(input: Bitmap, size: Size): Pair<Int, Int> {
        // There are three cases: the original size keeps the input dimensions, two pixel
        // dimensions are used as given, and otherwise the input is scaled by computeScale with
        // FILL against the target dimensions.
        if (size.isOriginal) return input.width to input.height

        val width = size.width
        val height = size.height
        if (width is Dimension.Pixels && height is Dimension.Pixels) {
            return width.px to height.px
        }

        val targetWidth = size.targetWidth
        val targetHeight = size.targetHeight
        // Any target dimension that is not in pixels is passed as Int.MIN_VALUE.
        val scale = computeScale(
            input.width,
            input.height,
            if (targetWidth is Dimension.Pixels) targetWidth.px else Int.MIN_VALUE,
            if (targetHeight is Dimension.Pixels) targetHeight.px else Int.MIN_VALUE,
            Scale.FILL,
        )
        // Both sides use the same scale before rounding, so the input's aspect ratio is kept up to
        // rounding.
        return input.width.times(scale).roundToInt() to input.height.times(scale).roundToInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (width, height) = resolveSize(input, size)
        val output = Bitmap.createBitmap(width, height, input.safeConfig)
        val canvas = Canvas(output)
        // Clears the output so pixels outside the rounded path end up transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Scale and translate the bitmap to fill the output with [ImageView.ScaleType.CENTER_CROP].
        val matrix = Matrix()
        val scale = computeScale(
            input.width,
            input.height,
            width,
            height,
            Scale.FILL,
        ).toFloat()
        // setTranslate followed by preScale means points are scaled first and then shifted to the
        // centre; with scale 1.2, a 100x50 input in a 60x60 output shifts x by (60-120)/2 = -30
        // and y by 0.
        matrix.setTranslate(
            (width - (input.width * scale)) / 2,
            (height - (input.height * scale)) / 2,
        )
        matrix.preScale(scale, scale)

        // Draw the bitmap through a shader, limited to a path with rounded corners.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }
        // Android reads these as x and y radius pairs, clockwise from the top-left, so
        // bottom-right comes before bottom-left.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val path = Path().apply {
            // The path covers the whole output, and CLAMP fills any edge that the scaled image
            // does not reach.
            addRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), radii, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        return output
    }
}
