/*
 * Adds two drawable states to the Material text field: an error state driven by hasError and the
 * platform checked state driven by Checkable. Changing either flag calls refreshDrawableState,
 * which rebuilds the state through onCreateDrawableState. The error color setters install color
 * lists that switch the text or hint color while the error state is present.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Checkable
import com.google.android.material.textfield.TextInputEditText
import text.AttrRes

class InputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs), Checkable {

    private var checked = false

    var hasError: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    /**
     * The initial value is assigned without running the setter, so the text colors stay unchanged
     * until this is set.
     */
    var inputTextErrorColor = textColors.defaultColor
        set(value) {
            field = value
            setTextColor(createErrorColorList(textColors.defaultColor, value))
        }

    var inputPlaceHolderErrorColor = textColors.defaultColor
        set(value) {
            field = value
            setHintTextColor(createErrorColorList(textColors.defaultColor, value))
        }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(value: Boolean) {
        checked = value
        refreshDrawableState()
    }

    /**
     * This flips the flag and refreshes the drawable state.
     */
    override fun toggle() {
        checked = !checked
        refreshDrawableState()
    }

    private fun buildStateSet(): IntArray {
        val checkedState = mutableListOf<Int>()
        if (hasError) checkedState.add(errorStateAttr)
        if (checked) checkedState.add(android.R.attr.state_checked)
        return checkedState.toIntArray()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = buildStateSet()
        // Room for the custom states is reserved before they are merged. With both flags true, two
        // extra slots hold the error and checked attributes.
        val drawableState = super.onCreateDrawableState(extraSpace + state.size)
        if (state.isNotEmpty()) mergeDrawableStates(drawableState, state)
        return drawableState
    }

    private fun createErrorColorList(defaultColor: Int, errorColor: Int) = ColorStateList(
        colorStates,
        intArrayOf(errorColor, defaultColor)
    )

    companion object {
        private val errorStateAttr: Int = AttrRes.state_error
        // A color list uses the first state set that matches. A state holding the error attribute
        // gets the error color, and the empty set matches everything else, which gets the default
        // color.
        private val colorStates: Array<IntArray> = arrayOf(
            intArrayOf(errorStateAttr),
            intArrayOf()
        )
    }
}
