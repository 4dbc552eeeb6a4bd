/*
 * Shows a banner with a title, an optional subtitle and an icon, each set from XML attributes or
 * in code. The layout binding is inflated into this ConstraintLayout the first time ui is read,
 * which is the first title assignment in init. After that, every property reads and writes the
 * same views. The text setters hide their TextView when the text is empty, and the resource-id
 * overloads resolve a string and pass it to the String setters.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ext2.getStringFromTypedArray
import ru.zenvinex.core.android.databinding.CoreViewInformationClickableBannerBinding
import text.ResourceIds

class InformationClickableBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reflection picks a static inflate overload at runtime, so invoke is called with a null
     * receiver.
     */
    private val ui: CoreViewInformationClickableBannerBinding by lazy {
        val bindingClass = CoreViewInformationClickableBannerBinding::class.java
        // Prefers inflate(LayoutInflater, ViewGroup, Boolean), falls back to inflate(LayoutInflater, ViewGroup)
        val inflate: (ViewGroup) -> ViewBinding
        // getMethod throws NoSuchMethodException rather than returning null, hence the catch. With
        // the three-argument overload, the inflated layout is attached to the parent passed in,
        // and that parent is this banner.
        val attachingInflate = try {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        if (attachingInflate != null) {
            inflate = { parent ->
                attachingInflate.invoke(null, LayoutInflater.from(parent.context), parent, true) as CoreViewInformationClickableBannerBinding
            }
        } else {
            val plainInflate = try {
                bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            } catch (e: NoSuchMethodException) {
                null
            }
            // If both lookups fail, the throw happens on the first read of ui, during init, so the
            // view cannot be constructed.
            if (plainInflate == null) {
                throw Exception("No appropriate inflate method found for $bindingClass")
            }
            inflate = { parent ->
                plainInflate.invoke(null, LayoutInflater.from(parent.context), parent) as CoreViewInformationClickableBannerBinding
            }
        }
        inflate(this) as CoreViewInformationClickableBannerBinding
    }

    var title: String
        set(value) {
            ui.title.text = value
            // Empty text hides the view: title = "" sets it to GONE, and the getter then returns
            // "".
            ui.title.isVisible = value.isNotEmpty()
        }
        get() = ui.title.text.toString()

    var subtitle: String
        set(value) {
            ui.subtitle.text = value
            ui.subtitle.isVisible = value.isNotEmpty()
        }
        get() = ui.subtitle.text.toString()

    /**
     * Init sets this to true when the attribute is absent. Reading it returns the image view's
     * current visibility.
     */
    var hasIcon: Boolean
        set(value) {
            ui.image.isVisible = value
        }
        get() = ui.image.isVisible

    fun setTitle(@StringRes titleResId: Int) {
        title = context.getString(titleResId)
    }

    fun setSubtitle(@StringRes subtitleResId: Int) {
        subtitle = context.getString(subtitleResId)
    }

    init {
        context.obtainStyledAttributes(
            attrs, ResourceIds.InformationClickableBanner, defStyleAttr, defStyleRes
        ).apply {
            title = getStringFromTypedArray(context, this, ResourceIds.InformationClickableBanner_title)
            subtitle = getStringFromTypedArray(context, this, ResourceIds.InformationClickableBanner_subtitle)
            hasIcon = getBoolean(ResourceIds.InformationClickableBanner_hasIcon, true)
            recycle()
        }
    }
}
