/*
 * Shows one configuration entry as a title button followed by info lines for urls, params and
 * toggles. Each data property setter stores its value and then redraws its own line through
 * showInfoLine. Tapping the title button only forwards to onSaveClickedListener.
 */
package debugpanel.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ext2.toSpannable
import app.ext2.inflateInto
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import debugresources.DebugViewTags
import ru.zenvinex.debug_panel.ui.databinding.ItemViewConfigBinding
import feedback.applyBold

internal class ConfigItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is eager in edit mode and lazy otherwise. In the lazy case, ui is first read in
     * the init block after inflateInto.
     */
    private val ui: ItemViewConfigBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, ItemViewConfigBinding>(ItemViewConfigBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, ItemViewConfigBinding>(emptyVbCallback()) { viewGroup ->
            ItemViewConfigBinding.bind(viewGroup)
        }
    }

    init {
        inflateInto(DebugViewTags.configItem)
        ui.button.setOnClickListener(::onTitleClicked)
    }

    var title: String
        get() = ui.button.text.toString()
        set(value) {
            ui.button.text = value
        }

    /**
     * Only the keys are displayed; the values stay in field. Assigning an empty map hides the Urls
     * line.
     */
    var hosts: Map<String, String> = emptyMap()
        set(value) {
            field = value
            showInfoLine(ui.titleView, "Urls", value.keys.toList())
        }

    var params: Map<String, String> = emptyMap()
        set(value) {
            field = value
            showInfoLine(ui.subtitleView, "Params", value.keys.toList())
        }

    var toggles: List<String> = emptyList()
        set(value) {
            field = value
            showInfoLine(ui.valueView, "Toggles", value)
        }

    /**
     * Invoked only from a title button click; a null listener makes the click do nothing.
     */
    var onSaveClickedListener: (() -> Unit)? = null


    private fun onTitleClicked(view: View) {
        onSaveClickedListener?.invoke()
    }

    /**
     * Hides the view when lines is empty, though its text is still set. For example, keys [dev,
     * prod] with caption Urls give "Urls: dev, prod", with only "Urls: " in bold.
     */
    private fun showInfoLine(view: TextView, caption: String, lines: List<String>) {
        view.isVisible = lines.isNotEmpty()
        val captionText = "$caption: ".toSpannable()
        captionText.applyBold()
        val captionWithValues = TextUtils.concat(
            captionText,
            lines.joinToString(", ").toSpannable(),
        )
        view.text = captionWithValues
    }

}
