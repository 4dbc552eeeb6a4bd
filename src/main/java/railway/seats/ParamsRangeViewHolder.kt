/*
 * Edits a lower and an upper seat limit for one segment and reports the edits to the dispatcher.
 * While the user types, a change action is sent only when the text differs from the bound item's
 * value. When a field loses focus, a separate submit action is sent with its current text whether
 * or not it changed. onBind stores currentItem, and every handler reads it, so no action is sent
 * before the first bind. The field that had focus is kept per segment id for the life of the
 * holder, so it outlasts rebinding to other segments.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.ext2.hideKeyboardFromView
import railway.item.parameterized.LowerLimitItem
import railway.item.parameterized.RangeItem
import railway.item.parameterized.UpperLimitItem
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.ui.databinding.ItemBriroLixParamsRangeBinding
import seat.action.LimitSegmentAction
import seat.action.LimitSegmentAction3
import seat.action.SeatAction
import seat.action.LimitSegmentAction2
import seat.action.LimitSegmentAction4

/**
 * Remembers per segment which field had focus and restores that focus when the view is attached again.
 */
class ParamsRangeViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<RangeItem, SeatAction>(root, dispatcher), View.OnAttachStateChangeListener {

    private val binding: ItemBriroLixParamsRangeBinding by lazy {
        ItemBriroLixParamsRangeBinding.bind(itemView)
    }

    /**
     * An entry is written only when a field gains focus while an item is bound. Nothing in this
     * class removes entries.
     */
    private val focusSides = mutableMapOf<SegmentId, Deck>()
    private var currentItem: RangeItem? = null

    /**
     * Listeners are attached once, at construction. Because onBind adds none, rebinding never
     * stacks extra text watchers.
     */
    init {
        binding.root.addOnAttachStateChangeListener(this)
        setupUpperField()
        setupLowerField()
    }

    private fun bindValues(item: RangeItem) {
        binding.firstInputView.editText.setFieldText(item.lowerLimitValue)
        binding.secondInputView.editText.setFieldText(item.upperLimitValue)
    }

    /**
     * Returns null and sends nothing when no item is bound yet.
     */
    private fun submitLower() = currentItem?.let { item ->
        val value = binding.firstInputView.editText.text.toString()
        dispatcher(LimitSegmentAction3(value, item.segmentId))
    }

    private fun submitLowerIfChanged() = currentItem?.let { item ->
        val value = binding.firstInputView.editText.text.toString()
        // The text is compared with the Int rendered as a string. For example, a bound value of 0
        // compared with an empty field gives "" against "0", so the action is sent.
        if (value != item.lowerLimitValue.toString())
            dispatcher(LimitSegmentAction(value, item.segmentId))
    }

    private fun submitUpper() = currentItem?.let { item ->
        val value = binding.secondInputView.editText.text.toString()
        dispatcher(LimitSegmentAction4(value, item.segmentId))
    }

    private fun submitUpperIfChanged() = currentItem?.let { item ->
        val value = binding.secondInputView.editText.text.toString()
        if (value != item.upperLimitValue.toString())
            dispatcher(LimitSegmentAction2(value, item.segmentId))
    }

    private fun setupLowerField() {
        binding.firstInputView.editText.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    submitLowerIfChanged()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            setOnFocusChangeListener(::onLowerFocusChanged)
        }
    }

    /**
     * Gaining focus records LOWER for the bound segment. Losing focus submits the lower field's
     * text.
     */
    private fun onLowerFocusChanged(view: View, hasFocus: Boolean) {
        when {
            hasFocus -> {
                currentItem?.let { focusSides[it.segmentId] = Deck.LOWER }
            }
            else -> submitLower()
        }
    }

    private fun setupUpperField() {
        binding.secondInputView.editText.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    submitUpperIfChanged()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            setOnFocusChangeListener(::onUpperFocusChanged)
        }
    }

    private fun onUpperFocusChanged(view: View, hasFocus: Boolean) {
        when {
            hasFocus -> {
                currentItem?.let { focusSides[it.segmentId] = Deck.UPPER }
            }
            else -> submitUpper()
        }
    }

    /**
     * Zero is shown as an empty field, so 0 becomes "" and 15 becomes "15".
     */
    private fun EditText.setFieldText(value: Int) {
        val newValue = when (value) {
            0 -> ""
            else -> value.toString()
        }

        // setText would fire the TextWatcher and move the cursor, so equal text returns early and
        // leaves the field as the user left it.
        if (newValue == text.toString()) return
        setText(newValue)
        // Puts the cursor after the last character, for example at position 2 for "42".
        setSelection(newValue.length)
    }

    /**
     * Each payload updates only its own field, and any other payload type rewrites both fields
     * from the item. With an empty payload list, no field is written and only currentItem changes.
     */
    override fun onBind(item: RangeItem, payloads: List<Payload>) {
        // Set before the fields are written, so the text watchers fired by setFieldText compare
        // against the new item.
        currentItem = item
        payloads.forEach {
            when (it) {
                is LowerLimitItem -> binding.firstInputView.editText.setFieldText(it.lowerLimitValue)
                is UpperLimitItem -> binding.secondInputView.editText.setFieldText(it.upperLimitValue)
                else -> bindValues(item)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Restores focus to the side recorded for the bound segment. When there is no entry or no
        // item, nothing gets focus.
        when (currentItem?.let { focusSides[it.segmentId] }) {
            Deck.LOWER -> binding.firstInputView.editText.requestFocus()
            Deck.UPPER -> binding.secondInputView.editText.requestFocus()
            else -> Unit
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Hides the soft keyboard when the row leaves the window, for example when it is scrolled
        // off screen.
        binding.root.hideKeyboardFromView()
    }

}
