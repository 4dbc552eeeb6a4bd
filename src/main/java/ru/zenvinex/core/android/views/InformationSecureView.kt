/*
 * Inflates its layout into this LinearLayout in horizontal orientation and binds that layout
 * lazily.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import rw.ViewBindingLazy
import ru.zenvinex.core.android.databinding.CoreViewSecureInformationBinding
import text.LayoutIds

class InformationSecureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val ui: CoreViewSecureInformationBinding by ViewBindingLazy { view: ViewGroup ->
        CoreViewSecureInformationBinding.bind(view)
    }

    init {
        inflate(context, LayoutIds.core_view_secure_information, this)
        orientation = HORIZONTAL
    }

    /**
     * Click listeners set on this view go to the icon child, so only taps on the icon fire them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        ui.icon.setOnClickListener(listener)
    }
}
