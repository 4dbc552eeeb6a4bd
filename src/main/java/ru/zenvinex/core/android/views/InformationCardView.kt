/*
 * Implements an information card: a ConstraintLayout that inflates its child layout into itself on
 * first use, then shows a title, an optional subtitle (plain or HTML), a tinted icon and at most
 * one of two action views. Construction reads XML attributes in init. Those values flow through
 * the title, subtitle, hasIcon and icon setters and then setCardStyle. Each text setter re-runs
 * the icon sizing, and the title setter also sets the subtitle margin. A card style picks a
 * background tint and an icon tint, both resolved through a context-backed color provider.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import design.R
import app.ext2.getStringFromTypedArray
import app.ext2.toSpanned
import java.lang.reflect.Method
import spans.LinkSpanFactory
import spans.buildTextWith
import text.Text
import text.asText
import ru.zenvinex.core.android.databinding.CoreViewInformationCardBinding

/**
 * ColorProvider is implemented by delegating to colorResolver, so the tint setters below can call
 * getColor on this view.
 */
class InformationCardView : ConstraintLayout, ColorProvider {
    /**
     * init indexes values() with the buttonActionType integer, so the declaration order here
     * defines which integer selects which action.
     */
    enum class ButtonActionType {
        DEFAULT,
        TEXT_BUTTON,
        BUTTON_ICON,
    }

    private val colorResolver: ContextColorProvider = ContextColorProvider(context)

    /**
     * The title and subtitle setters read this flag when they run, so changing it later only
     * affects later assignments.
     */
    private var formatAsHtml = false

    // Looks up the binding's inflate method at runtime, preferring the variant that attaches to the parent.
    private val uiLazy = lazy {
        // Boolean::class.java is the primitive boolean type, which the reflective lookup needs to
        // match an inflate(LayoutInflater, ViewGroup, boolean) signature.
        val inflateAttached: Method? = try {
            CoreViewInformationCardBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java,
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        val inflate: (ViewGroup) -> ViewBinding = inflateAttached?.let { method ->
            { parent: ViewGroup ->
                method.invoke(null, LayoutInflater.from(parent.context), parent, true) as CoreViewInformationCardBinding
            }
        } ?: run {
            // This is the fallback for a binding that only offers inflate(LayoutInflater,
            // ViewGroup), the form ViewBinding generates for merge-rooted layouts, so no attach
            // flag is passed.
            val inflateDetached: Method? = try {
                CoreViewInformationCardBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                )
            } catch (e: NoSuchMethodException) {
                null
            }
            inflateDetached?.let { method ->
                { parent: ViewGroup ->
                    method.invoke(null, LayoutInflater.from(parent.context), parent) as CoreViewInformationCardBinding
                }
            } ?: throw Exception("No appropriate inflate method found for ${CoreViewInformationCardBinding::class.java}")
        }
        // Inflating into this view makes the layout's children children of the card; the first
        // read of ui, which happens inside init, triggers this.
        inflate(this) as CoreViewInformationCardBinding
    }
    private val ui: CoreViewInformationCardBinding by uiLazy

    /**
     * Cached as resource ids so the color setters can return early when asked for the id already
     * applied.
     */
    @ColorRes
    private var iconColor = R.color.accent

    @ColorRes
    private var cardBackgroundColor = R.color.card_success_background

    /**
     * This two-argument form is the one the layout inflater calls for views declared in XML; it
     * passes zero for both the default style attribute and the default style resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // This runs after the property initializers, so colorResolver, the cached color ids and
        // the icon field already hold values when init calls the setters.
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun applyNeutralStyle() {
        setCardBackgroundColor(R.color.card_neutral_background)
        setIconColor(R.color.card_neutral_icon)
    }

    private fun applySuccessStyle() {
        setCardBackgroundColor(R.color.card_success_background)
        setIconColor(R.color.card_success_icon)
    }

    private fun applyAlertStyle() {
        setCardBackgroundColor(R.color.card_alert_background)
        setIconColor(R.color.card_alert_icon)
    }

    private fun applyCautionStyle() {
        setCardBackgroundColor(R.color.card_caution_background)
        setIconColor(R.color.card_caution_icon)
    }

    /**
     * Shows one of the two action views for TEXT_BUTTON or BUTTON_ICON, and neither for DEFAULT.
     */
    private fun updateActionVisibility(buttonActionType: ButtonActionType) {
        when (buttonActionType) {
            ButtonActionType.DEFAULT -> {
                ui.descriptionText.visibility = View.GONE
                ui.arrowIcon.visibility = View.GONE
            }

            ButtonActionType.TEXT_BUTTON -> {
                ui.descriptionText.visibility = View.VISIBLE
                ui.arrowIcon.visibility = View.GONE
            }

            ButtonActionType.BUTTON_ICON -> {
                ui.descriptionText.visibility = View.GONE
                ui.arrowIcon.visibility = View.VISIBLE
            }
        }
    }

    private fun init(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.InformationCardView,
            defStyle,
            defStyleRes,
        )

        // This must come before the title and subtitle assignments, because they read it to decide
        // whether to parse HTML.
        formatAsHtml = array.getBoolean(R.styleable.InformationCardView_isHtml, false)
        title = context.getStringFromTypedArray(array, R.styleable.InformationCardView_title)
        subtitle = context.getStringFromTypedArray(array, R.styleable.InformationCardView_subtitle)
        // It is assigned after title and subtitle, so the icon sizing they triggered used the
        // layout's own icon visibility, and changing visibility here does not resize the icon.
        hasIcon = array.getBoolean(R.styleable.InformationCardView_hasIcon, true)
        // If the resolved id equals the field's starting value, the icon setter returns early and
        // setImageResource is not called.
        icon = array.getResourceId(R.styleable.InformationCardView_icon, R.drawable.ic_arrow_right_16)

        val cardStyle = array.getInt(R.styleable.InformationCardView_cardStyle, 0)
        // The default is DEFAULT's ordinal; the integer indexes values() below, so anything
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        val actionType = array.getInt(R.styleable.InformationCardView_buttonActionType, ButtonActionType.DEFAULT.ordinal)

        setCardStyle(cardStyle, ButtonActionType.values()[actionType])

        // After recycling, the TypedArray must not be read again.
        array.recycle()
    }

    /**
     * Example: an empty title with a non-empty subtitle picks the subtitle-only dimension; every
     * other combination, including both empty, picks the regular size.
     */
    private fun updateIconSize() {
        if (!hasIcon) {
            return
        }

        val size = if (title.isEmpty() && subtitle.isNotEmpty()) {
            resources.getDimensionPixelSize(R.dimen.information_card_icon_size_subtitle_only)
        } else {
            resources.getDimensionPixelSize(R.dimen.information_card_icon_size)
        }
        // height is the laid-out height, which is 0 before the first layout pass, so this early
        // return only applies once the icon has been laid out at the target size.
        if (ui.icon.height == size) {
            return
        }

        // Layout params of any other type are left untouched.
        if (ui.icon.layoutParams is ViewGroup.MarginLayoutParams) {
            ui.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = size
                width = size
            }
        }
    }

    @Suppress("MagicNumber")
    private fun updateSubtitleTopMargin(hasTitle:Boolean) {
        // With no title, the subtitle sits flush at the top; a title adds the dimension's gap.
        val margin = if (hasTitle) {
            resources.getDimensionPixelSize(R.dimen.information_card_subtitle_top_margin)
        } else {
            0
        }
        // Non-margin params count as a current margin of 0, so a target of 0 returns here with no
        // change.
        if (((ui.subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) == margin) {
            return
        }
        if (ui.subtitleText.layoutParams is ViewGroup.MarginLayoutParams) {
            ui.subtitleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = margin
            }
        }
    }

    private fun setCardBackgroundColor(@ColorRes value: Int) {
        if (cardBackgroundColor == value) {
            return
        }
        cardBackgroundColor = value
        // Applies the resolved color as a tint on the container's existing background drawable.
        ui.container.background.setTint(getColor(cardBackgroundColor))
    }

    private fun setIconColor(@ColorRes value: Int) {
        if (iconColor == value) {
            return
        }
        iconColor = value
        // The color filter stays on the ImageView, so it also covers drawables set later through
        // icon.
        ui.icon.setColorFilter(getColor(iconColor))
    }

    /**
     * ColorProvider lookups go through this view's context, so getColor() follows its theme.
     */
    override fun getColorStateList(@ColorRes resId: Int, theme: Resources.Theme?): ColorStateList? {
        return colorResolver.getColorStateList(resId, theme)
    }

    override fun getColor(@ColorRes resId: Int, theme: Resources.Theme?): Int {
        return colorResolver.getColor(resId, theme)
    }

    /**
     * Backed by the icon view's visibility rather than a field, so setting it does not re-run
     * updateIconSize.
     */
    var hasIcon: Boolean
        get() = ui.icon.isVisible
        set(value) {
            ui.icon.isVisible = value
        }

    @DrawableRes
    var icon: Int = R.drawable.ic_arrow_right_16
        set(value) {
            if (field == value) {
                return
            }
            field = value
            ui.icon.setImageResource(field)
        }

    /**
     * The getter returns the TextView's displayed text, so with HTML formatting it yields the
     * rendered characters without markup, not the string that was set.
     */
    var subtitle: String
        get() = ui.subtitleText.text.toString()
        set(value) {
            ui.subtitleText.isVisible = value.isNotEmpty()
            ui.subtitleText.text = if (formatAsHtml) value.toSpanned() else value
            updateIconSize()
        }

    var title: String
        get() = ui.titleText.text.toString()
        set(value) {
            ui.titleText.isVisible = value.isNotEmpty()
            ui.titleText.text = if (formatAsHtml) value.toSpanned() else value
            updateIconSize()
            // Only the title decides the subtitle's top gap.
            updateSubtitleTopMargin(value.isNotEmpty())
        }

    /**
     * title is a string resource id built into text with a link span factory tinted accent, and
     * LinkMovementMethod lets taps reach the clickable spans. Visibility and icon size are not
     * updated here, so the subtitle stays hidden if the last subtitle assigned was empty.
     */
    fun setSubtitleLinks(title: Int, onClick: (String) -> Unit) {
        ui.subtitleText.movementMethod = LinkMovementMethod()
        ui.subtitleText.text = ui.root.context.buildTextWith(
            title,
            LinkSpanFactory.create(getColor(R.color.accent), clickHandler = onClick),
        )
    }

    fun setOnButtonIconClickListener(onClick: () -> Unit) {
        ui.arrowIcon.setOnClickListener { onClick() }
    }

    fun setOnMoreInfoClickedListener(onClick: () -> Unit) {
        ui.descriptionText.setOnClickListener { onClick() }
    }

    /**
     * Style codes are 0 caution, 1 success, 2 neutral and 3 alert; any other code keeps the
     * current colors but still applies the action visibility. Omitting the second argument resets
     * the actions to DEFAULT.
     */
    fun setCardStyle(
        cardStyle: Int,
        buttonActionType: ButtonActionType = ButtonActionType.DEFAULT,
    ) {
        when (cardStyle) {
            0 -> applyCautionStyle()
            1 -> applySuccessStyle()
            2 -> applyNeutralStyle()
            3 -> applyAlertStyle()
        }

        updateActionVisibility(buttonActionType)
    }

    /**
     * Resolves the Text against this context and goes through the subtitle setter, so visibility,
     * HTML handling and icon size follow.
     */
    fun setSubtitle(string: Text) {
        subtitle = string.asText(context)
    }

    fun setSubtitle(@StringRes string: Int) {
        subtitle = context.getString(string)
    }

    fun setTitle(@StringRes string: Int) {
        title = context.getString(string)
    }
}
