/*
 * A clickable settings row that shows a label and a value text, both settable from XML attributes
 * or from code. Construction inflates the layout, copies the two styled attributes into title and
 * selectorText, then adds a selectable background.
 */
package ru.zenvinex.profile.settings.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ext2.getSelectableItemBackgroundResId
import app.ext2.getStringFromTypedArray
import app.ext2.inflateInto
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.ViewSettingSelectorBinding

class SettingSelectorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	
	private val ui: ViewSettingSelectorBinding by viewBinding(ViewSettingSelectorBinding::bind)
	
	var title = ""
		get() = ui.textView1.text.toString()
		set(value) {
			// The check uses the last assigned value, not the shown text, so assigning the same
			// value again skips the text update.
			if (value != field) {
				field = value
				ui.textView1.text = value
			}
		}
	var selectorText = ""
		get() = ui.textView2.text.toString()
		set(value) {
			if (value != field) {
				field = value
				ui.textView2.text = value
			}
		}
	
	init {
		// This must run first, because the binding behind title and selectorText finds its text
		// views among these inflated children.
		inflateInto(R.layout.view_setting_selector)
		
		context.obtainStyledAttributes(attrs, R.styleable.SettingSelectorView, 0, 0).let { typedArray ->
			title = getStringFromTypedArray(context, typedArray, R.styleable.SettingSelectorView_selector_label)
			selectorText = getStringFromTypedArray(context, typedArray, R.styleable.SettingSelectorView_selector_text)
			typedArray.recycle()
		}
		
		setBackgroundResource(getSelectableItemBackgroundResId())
		isFocusable = true
		isClickable = true
	}
}
