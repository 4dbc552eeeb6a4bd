/*
 * Builds a LinearLayout whose children come from inflating a layout into itself, using
 * TariffStyleRes.loadingTariffStyle as the default style.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import t20.LayoutInflaterProvider
import y01.TariffStyleAttrs
import y01.TariffStyleRes

internal class LoadingTariffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, TariffStyleRes.loadingTariffStyle) {

    init {
        // Inflation runs in init, so every overloaded constructor returns a view that already has
        // its children.
        LayoutInflaterProvider.inflateInto(this, TariffStyleAttrs.loadingTariffAttr)
    }
}
