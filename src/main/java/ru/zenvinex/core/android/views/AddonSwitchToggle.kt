/*
 * A ConstraintLayout compound view that shows an icon, two text lines, a SwitchCompat and an info
 * card, all filled from XML attributes when it is built. The layout binding is created lazily, and
 * its first use is inside init, so every child exists before any public setter can run. Helpers
 * such as getDrawable come from the ResourceHelper that the class delegates to, which is made from
 * the same context. The resource-id fields record which string resource a text came from and are
 * reset to 0 when plain text is set instead.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import text.ResourceIds
import ru.zenvinex.core.android.databinding.AddonSwitchToggleLayoutBinding

class AddonSwitchToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    /**
     * Holds the resource id read from the title attribute, or 0 when that attribute was a literal
     * string or was missing; setSubtitle(CharSequence) and setTitle reset it to 0.
     */
    private var subtitleResId = 0
    private var titleResId = 0
    private var iconResId = 0

    // The binding is inflated reflectively so that both attaching and <merge> layouts are supported
    private val ui by lazy {
        val parent: ViewGroup = this@AddonSwitchToggle
        val bindingClass = AddonSwitchToggleLayoutBinding::class.java
        // View binding gives ordinary layouts an inflate(LayoutInflater, ViewGroup, boolean)
        // method, while a <merge> root layout only gets the two-argument form, so the
        // three-argument form is tried first and a NoSuchMethodException means the other form is
        // needed.
        val attachingInflate = try {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            null
        }
        if (attachingInflate != null) {
            // The receiver is null because inflate is static, and passing true attaches the
            // inflated views to this layout.
            attachingInflate.invoke(null, LayoutInflater.from(parent.context), parent, true) as AddonSwitchToggleLayoutBinding
        } else {
            val mergeInflate = try {
                bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            } catch (e: NoSuchMethodException) {
                null
            }
            if (mergeInflate == null) {
                // Thrown on the first access of ui, which is during construction, so a binding
                // with neither method fails at once.
                throw Exception("No appropriate inflate method found for $bindingClass")
            }
            mergeInflate.invoke(null, LayoutInflater.from(parent.context), parent) as AddonSwitchToggleLayoutBinding
        }
    }

    /**
     * Kotlin runs initializers and init blocks in the order they are declared, so this block must
     * stay below ui; placed above it, the lazy delegate would not exist yet.
     */
    init {
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Values are resolved from the XML attributes first, then from the theme style named by
        // defStyleAttr, then from defStyleRes.
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.AddonSwitchToggle, defStyleAttr, defStyleRes)
        // getResourceId returns 0 for a literal or missing value; for title="@string/x" the string
        // is loaded, and for title="Hello" the 0 branch gives "Hello" through getText, or null if
        // the attribute is absent.
        val subtitle = styledAttributes.getResourceId(ResourceIds.AddonSwitchToggle_title, 0)
        subtitleResId = subtitle
        ui.subtitleText.text = if (subtitle == 0) styledAttributes.getText(ResourceIds.AddonSwitchToggle_title) else context.getString(subtitle)


        val title = styledAttributes.getResourceId(ResourceIds.AddonSwitchToggle_subtitle, 0)
        titleResId = title
        ui.titleText.text = if (title == 0) styledAttributes.getText(ResourceIds.AddonSwitchToggle_subtitle) else context.getString(title)

        val iconResId = styledAttributes.getResourceId(ResourceIds.AddonSwitchToggle_icon, 0)
        this.iconResId = iconResId
        ui.icon.setImageDrawable(getDrawable(iconResId))

        // Recycling returns the TypedArray to a shared pool, so it must come after the last read.
        styledAttributes.recycle()
    }

    /**
     * Exposes the switch itself, so callers set its checked state and listeners directly.
     */
    val toggle: SwitchCompat
        get() = ui.toggleSwitch

    /**
     * set error booster visibility
     * @param visible visibility value
     */
    fun setErrorLabelVisibility(visible: Boolean) {
        // GONE removes the card from layout, so any constraints tied to it collapse, unlike
        // INVISIBLE.
        ui.infoCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * set error booster subtitle string
     * @param subtitle string to be used as error booster subtitle
     */
    fun setErrorLabelSubtitle(subtitle: String) {
        ui.infoCard.subtitle = subtitle
    }

    /**
     * set subtitle with [CharSequence]
     */
    fun setSubtitle(subtitle: CharSequence?) {
        ui.titleText.text = subtitle
        subtitleResId = 0
    }

    /**
     * set subtitle with string ID
     */
    fun setSubtitle(subtitle: Int) {
        // setText(Int) resolves a string resource, and an unknown id throws
        // Resources.NotFoundException.
        ui.titleText.setText(subtitle)
        titleResId = subtitle
    }

    /**
     * set title with [CharSequence]
     */
    fun setTitle(title: CharSequence?) {
        ui.subtitleText.text = title
        subtitleResId = 0
    }

}
