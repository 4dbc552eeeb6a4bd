/*
 * Builds a clickable profile row showing an icon, a title label and an optional count badge. The
 * constructor inflates the layout, applies the theme's pressed-state background and reads the
 * icon, title and count color from XML attributes. After that, callers drive the badge only
 * through countValue.
 */
package ru.zenvinex.profile.main.view.child_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.SelectorStyleableRes

import ru.zenvinex.app.databinding.ButtonProfileBinding

import rw.ViewBindingLazy

class ButtonProfile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val uiDelegate = ViewBindingLazy(ButtonProfileBinding::bind)
    private val ui: ButtonProfileBinding by uiDelegate

    /**
     * Zero hides the badge and keeps its old text; any other value, for example 5, shows it as
     * "5". The initial 0 does not run the setter.
     */
    var countValue = 0
        set(value) {
            ui.titleText.visibility = if (value != 0) VISIBLE else GONE
            if (value != 0) {
                ui.titleText.text = value.toString()
            }
            field = value
        }

    init {
        // Inflation comes first because every later step reads views through ui.
        inflate(context, LayoutIds.button_profile, this)
        isClickable = true
        isFocusable = true

        val outValue = TypedValue()
        // With resolveRefs set to true, resourceId holds the drawable behind
        // selectableItemBackground, which gives the row the theme's touch ripple or highlight.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)

        // Attributes come from the XML attrs first and then from the style named by defStyleAttr.
        // A missing icon resolves to resource 0. A missing countColor falls back to
        // ColorRes.count_text.
        context.theme.obtainStyledAttributes(
            attrs,
            SelectorStyleableRes.ButtonProfile,
            defStyleAttr,
            0
        ).apply {
            try {
                ui.iconImage.setImageResource(
                    getResourceId(
                        SelectorStyleableRes.ButtonProfile_icon,
                        0
                    )
                )
                ui.subtitleText.text = context.getString(getResourceId(SelectorStyleableRes.ButtonProfile_title, 0))
                ui.titleText.setTextColor(
                    getColor(
                        SelectorStyleableRes.ButtonProfile_countColor,
                        ContextCompat.getColor(
                            context,
                            ColorRes.count_text
                        )
                    )
                )
            } finally {
                // The finally block returns the TypedArray even when a lookup throws.
                recycle()
            }
        }
    }
}
