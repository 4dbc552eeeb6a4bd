/*
 * Shows a text label with an optional icon, styled from XML attributes. Init calls readAttributes,
 * and its first access to ui triggers the lazy inflation. readAttributes then sets the text and
 * passes a type code to setType, which picks one of three colour schemes; only the type-four
 * scheme reveals and tints the icon.
 */
package ru.zenvinex.core.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ext2.getStringFromTypedArray
import app.ui.colors.getColorCompat
import java.lang.reflect.Method
import ru.zenvinex.core.android.databinding.CoreViewTagLabelBinding
import text.ColorResources
import text.DrawableResources
import text.ResourceIds

class TagLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflates the binding through its static inflate method, preferring the variant that attaches to the parent
    private val ui: CoreViewTagLabelBinding by lazy {
        // Looks up inflate(LayoutInflater, ViewGroup, boolean); Boolean::class.java is the
        // primitive type, and a missing method yields null instead of an error.
        val attachMethod: Method? = try {
            CoreViewTagLabelBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        // Falls back to the two-parameter inflate; if neither method exists, constructing the view
        // fails with an exception.
        val inflater: (ViewGroup) -> ViewBinding = attachMethod?.let { InflaterWithAttach(it) } ?: run {
            val method: Method? = try {
                CoreViewTagLabelBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (e: NoSuchMethodException) {
                null
            }
            method?.let { InflaterWithoutAttach(it) }
                ?: throw Exception("No appropriate inflate method found for " + CoreViewTagLabelBinding::class.java)
        }
        // This view is passed as the parent, so the inflated layout ends up inside the
        // FrameLayout.
        inflater(this) as CoreViewTagLabelBinding
    }

    @DrawableRes
    var icon: Int = DrawableResources.p
        set(value) {
            if (field == value) return
            field = value
            ui.icon.setImageResource(value)
        }

    @ColorRes
    private var iconColor: Int = ColorResources.s

    /**
     * This block is declared below the icon and iconColor initializers, so it runs after them and
     * setIconColor compares against ColorResources.s rather than zero.
     */
    init {
        readAttributes(attrs, defStyleAttr, defStyleRes)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(attrs, ResourceIds.m3, defStyleAttr, defStyleRes).apply {
            ui.text.text = getStringFromTypedArray(context, this, ResourceIds.n3)
            // A missing type attribute falls back to TYPE_ONE, which gives the default style.
            val typeInt = getInt(ResourceIds.o3, TYPE_ONE)
            setType(typeInt)
        }.recycle()
    }

    @SuppressLint("ResourceType")
    private fun applyTypeFourStyle() {
        ui.container.background.setTint(context.getColorCompat(ColorResources.i))
        @ColorRes val textColor = ColorResources.r
        ui.text.setTextColor(context.getColorCompat(textColor))
        // Only this style makes the icon visible; the other styles leave its visibility unchanged.
        ui.icon.isVisible = true
        setIconColor(textColor)
    }

    @SuppressLint("ResourceType")
    private fun setIconColor(@ColorRes color: Int) {
        // Skips reapplying the filter when the stored colour id already matches.
        if (iconColor == color) return
        iconColor = color
        ui.icon.setColorFilter(context.getColorCompat(ColorResources.r))
    }

    @SuppressLint("ResourceType")
    private fun applyTypeTwoStyle() {
        ui.container.background.setTint(context.getColorCompat(ColorResources.h))
        ui.text.setTextColor(context.getColorCompat(ColorResources.p))
    }

    @SuppressLint("ResourceType")
    private fun applyDefaultStyle() {
        ui.container.background.setTint(context.getColorCompat(ColorResources.i))
        ui.text.setTextColor(context.getColorCompat(ColorResources.r))
    }

    @SuppressLint("ResourceType")
    private fun setType(type: Int) {
        when (type) {
            TYPE_TWO -> applyTypeTwoStyle()
            // Zero is treated like TYPE_ONE, and codes with no branch, such as 3, leave the
            // current colours as they are.
            0, TYPE_ONE -> applyDefaultStyle()
            TYPE_FOUR -> applyTypeFourStyle()
        }
    }

    private companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_FOUR = 4
    }
}
