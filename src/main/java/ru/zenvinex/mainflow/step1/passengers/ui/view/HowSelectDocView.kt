/*
 * Hosts a layout with a single button that closes a sheet. A tap reports true through
 * onChangedVisibilitySheet, hides the keyboard and registers a dismiss listener on the activity's
 * overlay controller, which later reports false. No state is kept apart from the callback.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import rw.ViewBindingLazy
import app.navigation.AppDecorator
import app.ext2.findActivity
import app.ext2.hideKeyboardFromView
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.ViewHowSelectDocBinding

class HowSelectDocView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewHowSelectDocBinding.bind(view) }

    init {
        inflate(context, R.layout.view_how_select_doc, this)
        setupClickListener()
    }

    var onChangedVisibilitySheet: ((Boolean) -> Unit)? = null

    private fun onCloseClick() {
        onChangedVisibilitySheet?.invoke(true)
        observeBottomSheet()
        hideKeyboardFromView()
    }

    // Reports the sheet as hidden once the overlay is dismissed.
    private fun observeBottomSheet() {
        // If no activity or overlay controller is found, no dismiss listener is set, so false is
        // never reported.
        context.findActivity()?.let { activity ->
            AppDecorator.overlayController(activity)
                ?.setOnDismissListener {
                    onChangedVisibilitySheet?.invoke(false)
                }
        }
    }

    fun setupClickListener() {
        ui.button.setOnClickListener { onCloseClick() }
    }
}
