/*
 * A ConstraintLayout compound view with an icon, a title, a subtitle, a ToggleTextView and an info
 * card, set up from XML attributes in the same way as the switch variant. The binding is inflated
 * lazily on its first use in init, so the children exist before the setters run. Title and
 * subtitle can each be a string resource or literal text, and the matching id field records the
 * resource or holds 0. There are extra setters for the subtitle's visibility and colour, with the
 * colour passed through the delegated ResourceHelper.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import text.ResourceIds
import ru.zenvinex.core.android.databinding.AddonTextToggleLayoutBinding

class AddonTextToggle @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    /**
     * Holds the title attribute's string resource id, or 0 for a literal or missing value;
     * setTitle resets it to 0.
     */
    private var subtitleResId = 0
    /**
     * Holds the subtitle attribute's string resource id, or 0; setSubtitle(CharSequence) resets
     * it, and setSubtitle(Int) stores the id it was given.
     */
    private var titleResId = 0

    // The binding is inflated reflectively so that both attaching and <merge> layouts are supported
    private val ui by lazy {
        val parent: ViewGroup = this@AddonTextToggle
        val bindingClass = AddonTextToggleLayoutBinding::class.java
        // The three-argument inflate exists for ordinary layouts and the two-argument one for
        // <merge> roots; a missing method is caught as null so the other form can be tried.
        val attachingInflate = try {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            null
        }
        if (attachingInflate != null) {
            // inflate is static, so it is invoked with a null receiver, and true adds the views to
            // this layout.
            attachingInflate.invoke(null, LayoutInflater.from(parent.context), parent, true) as AddonTextToggleLayoutBinding
        } else {
            val mergeInflate = try {
                bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            } catch (e: NoSuchMethodException) {
                null
            }
            if (mergeInflate == null) {
                // Thrown from the first ui access, which happens while the constructor runs.
                throw Exception("No appropriate inflate method found for $bindingClass")
            }
            mergeInflate.invoke(null, LayoutInflater.from(parent.context), parent) as AddonTextToggleLayoutBinding
        }
    }

    /**
     * Must stay below the ui declaration, because init blocks and initializers run in the order
     * they are declared.
     */
    init {
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Values come from the XML attributes, then the defStyleAttr theme style, then
        // defStyleRes.
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.AddonTextToggle, defStyleAttr, defStyleRes)
        val subtitle = styledAttributes.getResourceId(ResourceIds.AddonTextToggle_title, 0)
        subtitleResId = subtitle
        // A reference such as "@string/x" gives a non-zero id and is loaded with getString; a
        // literal gives 0 and getText returns it, or null when the attribute is absent.
        ui.titleText.text = if (subtitle == 0) styledAttributes.getText(ResourceIds.AddonTextToggle_title) else context.getString(subtitle)


        val title = styledAttributes.getResourceId(ResourceIds.AddonTextToggle_subtitle, 0)
        titleResId = title
        ui.subtitleText.text = if ((title == 0)) styledAttributes.getText(ResourceIds.AddonTextToggle_subtitle) else context.getString(title)

        // getDrawable resolves the attribute straight from the TypedArray and returns null when it
        // is absent, and a null drawable leaves the icon empty.
        val icon = styledAttributes.getDrawable(ResourceIds.AddonTextToggle_icon)
        ui.icon.setImageDrawable(icon)


        // Returns the TypedArray to the pool, so no read may follow it.
        styledAttributes.recycle()
    }

    val toggle: ToggleTextView
        get() = ui.toggleText

    /**
     * set error booster visibility
     * @param visible visibility value
     */
    fun setErrorLabelVisibility(visible: Boolean) {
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
        ui.subtitleText.text = subtitle
        titleResId = 0
    }

    /**
     * set subtitle with string ID
     */
    fun setSubtitle(subtitle: Int) {
        titleResId = subtitle
        ui.subtitleText.setText(subtitle)
    }

    /**
     * set title with [CharSequence]
     */
    fun setTitle(title: CharSequence?) {
        ui.titleText.text = title
        subtitleResId = 0
    }

    /**
     * set subtitle visibility
     * @param visible visibility value
     */
    fun setSubtitleVisibility(visible: Boolean) {
        // GONE lets the constraints close the gap the subtitle leaves, unlike INVISIBLE.
        ui.subtitleText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * set subtitle color
     */
    fun setSubtitleColor(color: Int) {
        // The argument goes through the helper's getColor before it is applied, so it is not used
        // as a raw colour value.
        ui.subtitleText.setTextColor(getColor(color))
    }

}
