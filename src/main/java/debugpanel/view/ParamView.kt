/*
 * Shows a name and a value as a tappable row. A tap on the root copies the value to the clipboard
 * and shows a toast that names the title. The getters and setters read and write the two text
 * views directly, so those views hold all of the row's state.
 */
package debugpanel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.ext2.copyToClipboard
import app.ext2.inflateInto
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import debugresources.DebugViewTags
import ru.zenvinex.debug_panel.ui.databinding.ItemViewParamBinding

internal class ParamView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * The binding is eager in edit mode and lazy otherwise. The lazy binding is first read in
	 * init, after inflateInto.
	 */
	private val ui: ItemViewParamBinding by if (isInEditMode) {
		EagerViewBindingProperty<ViewGroup, ItemViewParamBinding>(ItemViewParamBinding.bind(this))
	} else {
		LazyViewBindingProperty<ViewGroup, ItemViewParamBinding>(emptyVbCallback()) { viewGroup ->
			ItemViewParamBinding.bind(viewGroup)
		}
	}

	/**
	 * Returns the value as currently displayed, which is exactly what the copy uses.
	 */
	fun getText(): String {
		return ui.valueView.text.toString()
	}

	fun setText(text: String) {
		ui.valueView.text = text
	}

	fun getTitle(): String {
		return ui.nameView.text.toString()
	}

	fun setTitle(text: String) {
		ui.nameView.text = text
	}

	init {
		inflateInto(DebugViewTags.paramItem)
		ui.root.setOnClickListener(::onRootClicked)
	}

	private fun onRootClicked(view: View) {
		copyTextToClipboard()
	}

	private fun copyTextToClipboard() {
		// Only the value is copied; the title appears just in the toast text. The toast is raised
		// from the callback handed to copyToClipboard.
		context.copyToClipboard(getText()) {
			val message = "Скопировано значение для ${getTitle()}"
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
		}
	}
}
