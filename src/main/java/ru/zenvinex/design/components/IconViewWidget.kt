/*
 * Shows either one icon or a short text inside a square frame whose side and background shape come
 * from a size type and a shape type. The constructor inflates the layout, reads the styled
 * attributes for shape, size, tint and content, and shows whichever content it found. The size and
 * shape setters rebuild the background through createBackground, and onMeasure turns the size type
 * from dp into a fixed square. The content setters show one child and hide the other, tinting
 * drawables with the icon tint read at construction.
 */
package ru.zenvinex.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import design.R
import kotlin.math.roundToInt

class IconViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: AppCompatImageView
    private val textView: TextView

    /**
     * Side length in dp, read by onMeasure and createBackground; 16 when the attributes leave it
     * unset.
     */
    private var sizeType = 0

    /**
     * 0 gives an oval; any other value gives a rounded rectangle, but only for sizes below 48.
     */
    private var shapeType = 0
    /**
     * Stays null for tint types other than 0 and 1, which leaves the background shape untinted.
     */
    private var backgroundTint: ColorStateList? = null
    private var iconTint: ColorStateList? = null

    init {
        inflate(context, R.layout.icon_view, this)
        imageView = findViewById(R.id.image)!!
        textView = findViewById(R.id.text)!!
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.IconView,
            defStyleAttr,
            R.style.IconView_DefaultStyle
        )

        shapeType = styledAttributes.getInt(R.styleable.IconView_shapeType, 0)
        sizeType = styledAttributes.getInt(R.styleable.IconView_sizeType, 16)
        val tintType = styledAttributes.getInt(R.styleable.IconView_tintType, 0)
        val backgroundAttrId = when (tintType) {
            0 -> R.attr.iconTintPrimary
            1 -> R.attr.iconTintSecondary
            else -> null
        }
        backgroundAttrId?.let {
            val backgroundValue = TypedValue()
            // Passing true follows references, so resourceId names the color resource and not the
            // attribute.
            context.theme.resolveAttribute(it, backgroundValue, true)
            backgroundTint = context.getColorStateList(backgroundValue.resourceId)
        }

        iconTint = styledAttributes.getColorStateList(R.styleable.IconView_iconTint)
        var resource = -1
        var text: CharSequence? = null
        // The content attribute holds either literal text, a string resource or a drawable resource
        val contentId = R.styleable.IconView_content
        // -1 means the attribute is literal text or is absent; getText then returns the text, or
        // null if absent.
        val contentResourceId = styledAttributes.getResourceId(contentId, -1)
        if (contentResourceId == -1) {
            text = styledAttributes.getText(contentId)
        } else {
            val resourceType = styledAttributes.resources.getResourceTypeName(contentResourceId)
            // Resource types other than string and drawable leave both text and resource unset, so
            // neither child is shown.
            when (resourceType) {
                "string" -> {
                    text = styledAttributes.resources.getText(contentResourceId)
                }

                "drawable" -> {
                    resource = contentResourceId
                }
            }
        }

        // Every read from the typed array happens before this call, since it must not be used
        // after recycling.
        styledAttributes.recycle()
        if (text != null) {
            textView.visibility = VISIBLE
            textView.text = text
            // Without an icon tint the text keeps the color set in the layout.
            iconTint?.let { textView.setTextColor(it) }
        } else if (resource != -1) {
            imageView.visibility = VISIBLE
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resource)
            drawable?.setTintList(iconTint)
            imageView.setImageDrawable(drawable)
        }

        // Built last because createBackground reads backgroundTint, which is set above.
        background = createBackground(sizeType, shapeType)
    }

    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
    }

    // Sizes up to 24dp get no background
    private fun createBackground(sizeType: Int, shapeType: Int): ShapeDrawable? {
        // For example size 24 gets no background, while size 32 gets a shape.
        if (sizeType <= 24) {
            return null
        }
        // Size 48 with shape 1 is still oval; size 32 with shape 1 gets an 8dp rounded rectangle;
        // size 40 with shape 1 gets 12dp.
        val shape: RectShape = if (shapeType == 0 || sizeType >= 48) {
            OvalShape()
        } else {
            val radius: Int = when (sizeType) {
                32 -> 8
                else -> 12
            }

            // All eight corner values, an x and a y radius for each of the four corners, use this
            // same pixel radius.
            val radius8 = dpToPx(radius)
            RoundRectShape(
                floatArrayOf(
                    radius8,
                    radius8,
                    radius8,
                    radius8,
                    radius8,
                    radius8,
                    radius8,
                    radius8
                ),
                null,
                null
            )
        }
        val drawable = ShapeDrawable(shape)
        drawable.setTintList(backgroundTint)
        return drawable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size type is given in dp
        val size = dpToPx(sizeType).roundToInt()

        // Children may measure up to the square side; the call below then fixes the view at
        // exactly that square, ignoring the parent's specs. At density 2.0, size type 32 gives
        // 64px.
        val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
        super.onMeasure(spec, spec)

        setMeasuredDimension(size, size)
    }

    fun getShapeType(): Int = shapeType

    fun setShapeType(shapeType: Int) {
        this.shapeType = shapeType
        // Rebuilt with the current size type, so size 48 or more stays oval whatever the shape.
        background = createBackground(sizeType, shapeType)
    }

    fun getSizeType(): Int = sizeType

    fun setSizeType(sizeType: Int) {
        this.sizeType = sizeType
        background = createBackground(sizeType, shapeType)
    }

    fun setImageContent(resource: Int) {
        val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resource)
        drawable?.setTintList(iconTint)
        imageView.setImageDrawable(drawable)
        imageView.visibility = VISIBLE
        textView.visibility = GONE
    }

    fun setImageContent(icon: Drawable?) {
        icon?.apply {
            // mutate keeps this tint from spreading to other users of the same drawable state.
            mutate()
            setTintList(iconTint)
        }
        imageView.setImageDrawable(icon)
        // A null icon leaves both children hidden.
        imageView.visibility = if (icon != null) VISIBLE else GONE
        textView.visibility = GONE
    }

    /**
     * Unlike setTextContent, setting this changes no visibility.
     */
    var text: CharSequence?
        get() = textView.text
        set(text) {
            textView.text = text
        }

    fun setTextContent(text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text != null) VISIBLE else GONE
        imageView.visibility = GONE
    }

    fun setTextContent(text: Int) {
        textView.setText(text)
        // Shown even when the resource resolves to empty text.
        textView.visibility = VISIBLE
        imageView.visibility = GONE
    }

    companion object
}
