/*
 * A frame layout that inflates its own layout and opens the how-to-select-document sheet over the
 * hosting activity when its button is tapped. The listener in onChangedVisibilitySheet is told
 * true before the sheet is shown and false once it is dismissed. Callers can use these two calls
 * to track whether the sheet is open.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import extensions.findActivity
import extensions.hideKeyboard
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.ViewHowSelectDocBinding
import sheets.showHowSelectDocSheet

class HowSelectDocView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onChangedVisibilitySheet: ((Boolean) -> Unit)? = null

    private val ui: ViewHowSelectDocBinding by LazyViewBindingProperty(BindingFactory())

    init {
        // Inflation has to come before initClickListeners, because the lazy binding reads children
        // that only exist after inflate.
        View.inflate(context, R.layout.view_how_select_doc, this)
        initClickListeners()
    }

    fun initClickListeners() {
        ui.b.setOnClickListener { onCloseClick(view = it) }
    }

    private fun onCloseClick(view: View) {
        onChangedVisibilitySheet?.invoke(true)
        bottomSheet()
        hideKeyboard()
    }

    private fun bottomSheet() {
        // If no activity is found, or the sheet call returns null, no dismiss hook is set, so
        // false is never reported.
        context.findActivity()?.let(::showHowSelectDocSheet)?.let { sheet ->
            sheet.doOnDismiss {
                onChangedVisibilitySheet?.invoke(false)
            }
        }
    }
}
