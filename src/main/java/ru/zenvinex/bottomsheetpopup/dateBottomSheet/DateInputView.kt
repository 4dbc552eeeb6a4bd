/*
 * Shows a date as three read-only fields for day, month and year, and opens a date picker on any
 * tap. Touches are intercepted, so onClick builds the picker parameters from the XML title, the
 * min/max rule and the current date. A confirmed pick is written back through the date property,
 * which runs the veto, then the field refresh, then onDateChanged. The error text and the enabled
 * state are applied to all three child fields together.
 */
package ru.zenvinex.bottomsheetpopup.dateBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import rw.ViewBindingLazy
import app.core.DateUtils
import java.util.Calendar
import ui.datepicker.DatePickerParams
import ui.datepicker.DateRange
import ui.datepicker.showDatePicker
import app.ext2.getActivityOfView
import app.ext2.getStringFromTypedArray
import app.ext2.hideKeyboard
import res.R
import ru.zenvinex.bottomsheetpopup.databinding.ViewDateInputBinding
import java.util.Date

class DateInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val ui: ViewDateInputBinding by ViewBindingLazy(ViewDateInputBinding::bind)

    private var dateFormat: String = "dd.MM.yyyy"
    private var hasMinDate: Boolean = false
    private var hasMaxDate: Boolean = true
    private var label: String = ""
    private var title: String = ""
    private var subtitle: String = ""
    private var enabled = true

    var date: Date? = null
        get() {
            return field
        }
        set(value) {
            // Assigning an equal value does nothing: no veto, no refresh and no callback.
            if (value == field) return

            // A missing veto callback, or one that returns true, lets the change through; only an
            // explicit false keeps the old date.
            if (onBeforeDateChanged?.invoke(value) == false) {
                return
            }

            field = value
            setDateInputs(field)

            onDateChanged?.invoke(field)
        }

    var error: String = ""
        set(value) {
            field = value
            ui.labelText.text = value
            // labelText also serves as the error line, so an empty string hides it and clears the
            // error flag on every field.
            val hasError = value.isNotEmpty()

            ui.labelText.visibility = if (hasError) VISIBLE else GONE

            ui.inputView.hasError = hasError
            ui.selectorView.hasError = hasError
            ui.secondInputView.hasError = hasError
        }

    var onBeforeDateChanged: ((Date?) -> Boolean)? = null
    var onDateChanged: ((Date?) -> Unit)? = null
    var onDialogNeedSubtitleChanged: ((Date?) -> String?)? = null

    init {
        inflate(context, R.layout.view_date_input, this)

        this.context.obtainStyledAttributes(attrs, R.styleable.DateSelectionView, 0, 0).apply {
            dateFormat = getString(R.styleable.DateSelectionView_dateFormat) ?: "dd.MM.yyyy"
            hasMinDate = getBoolean(R.styleable.DateSelectionView_hasMinDate, false)
            hasMaxDate = getBoolean(R.styleable.DateSelectionView_hasMaxDate, false)
            label = getStringFromTypedArray(context, this, R.styleable.DateSelectionView_label)
            title = getStringFromTypedArray(context, this, R.styleable.DateSelectionView_title)
            val errorTopMargin = getDimensionPixelSize(R.styleable.DateSelectionView_errorTopMargin, -1)
            applyErrorTopMargin(errorTopMargin)
            recycle()
        }

        // At most one bound survives: if XML sets both, hasMaxDate is cleared first, so the second
        // check sees false and hasMinDate wins.
        if (hasMinDate) {
            hasMaxDate = false
        }

        if (hasMaxDate) {
            hasMinDate = false
        }

        ui.hintText.text = label

        // The child fields don't take part in the parent's state save and restore, so their text
        // comes only from setDateInputs.
        ui.inputView.setSaveFromParentEnabled(false)
        ui.selectorView.setSaveFromParentEnabled(false)
        ui.secondInputView.setSaveFromParentEnabled(false)

        setOnClickListener(this)
    }

    private fun applyErrorTopMargin(topMargin: Int) {
        // -1 is the default read in init when errorTopMargin is absent, and it leaves the layout
        // margin untouched.
        if (topMargin == -1) return

        with(ui.labelText) {
            if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams: ViewGroup.MarginLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMargin
                this.layoutParams = layoutParams
            }
        }
    }

    fun setDateEnabled(value: Boolean) {
        // onClick checks this private flag, not the layout's isEnabled, so a disabled view still
        // intercepts taps but ignores them.
        enabled = value
        ui.inputView.isEnabled = value
        ui.selectorView.isEnabled = value
        ui.secondInputView.isEnabled = value
    }

    private fun setDateInputs(date: Date?) {
        if (date == null) {
            ui.inputView.text = ""
            ui.selectorView.text = ""
            ui.secondInputView.text = ""
        } else {
            val calendar = Calendar.getInstance().apply { time = date }
            ui.inputView.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            ui.selectorView.text = with(DateUtils) { date.format("LLLL") }
            ui.secondInputView.text = calendar.get(Calendar.YEAR).toString()
        }
        // Drops focus from whatever view the activity has focused; with no activity found, this
        // does nothing.
        getActivityOfView()?.currentFocus?.clearFocus()
    }

    override fun onClick(v: View?) {
        if (!enabled) return

        val subtitle = if (subtitle.isEmpty()) null else subtitle
        // Sending the pick through the date setter applies the veto and change callbacks to picker
        // choices too; a null pick clears the date.
        val onDateConfirmed: ((Date?) -> Unit)? = { newDate ->
            date = newDate
        }
        val onNeedSubtitleChanged: ((Date?) -> String?)? = onDialogNeedSubtitleChanged

        // Each bound uses the current moment: hasMinDate passes now as the minimum, hasMaxDate
        // passes it as the maximum, and neither leaves both null.
        val minDate: Date? = if (hasMinDate) {
            DateUtils.now()
        } else {
            null
        }

        val maxDate: Date? = if (hasMaxDate) {
            DateUtils.now()
        } else {
            null
        }

        val dateRange = DateRange(minDate, maxDate, date)
        val deleteButtonVisible = date != null

        val params = DatePickerParams(
            title = title,
            subtitle = subtitle,
            onDateConfirmed = onDateConfirmed,
            onNeedSubtitleChanged = onNeedSubtitleChanged,
            isDeleteButtonVisible = deleteButtonVisible,
            dateParams = dateRange
        )

        // If no activity can be resolved, the tap is silently ignored.
        getActivityOfView()?.let { activity ->
            activity.currentFocus?.clearFocus()
            hideKeyboard(activity)
            activity.showDatePicker(params)
        }
    }

    fun setHintAnimationEnabled(value: Boolean) {
        ui.inputView.hintAnimationEnabled = value
        ui.secondInputView.hintAnimationEnabled = value
    }

    /**
     * Returning true claims every touch for this layout, so child fields never receive taps and
     * the click listener set in init handles them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
