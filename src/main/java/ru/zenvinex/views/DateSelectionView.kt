/*
 * Field that shows a formatted date and opens a date picker when the view is tapped. The
 * constructor reads the format, bound flags, label and title from XML attributes and makes the
 * whole view a click target. onClick builds DatePickerParams from the current date and bounds and
 * shows the picker on the hosting activity. A confirmed date goes back through the date setter,
 * which lets onBeforeDateChanged veto it, writes the formatted text and then calls onDateChanged.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.core.DateUtils
import app.ext2.getActivityOfView
import app.ext2.getStringFromTypedArray
import app.ext2.hideKeyboardFromView
import app.resources.SelectorStyleableRes
import ui.datepicker.showDatePicker
import ui.datepicker.DatePickerParams
import ui.datepicker.DateRange
import java.util.Date
import ru.zenvinex.app.databinding.ViewDateSelectorBinding

class DateSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflates into this view on first use; no thread-safety is needed because views are touched
     * only on the UI thread.
     */
    private val ui by lazy(LazyThreadSafetyMode.NONE) {
        ViewDateSelectorBinding.inflate(LayoutInflater.from(context), this)
    }

    // The value is kept in a field, but reads always come from the input view
    var placeHolder: String? = null
        get() = ui.dateInput.placeHolder
        set(value) {
            field = value
            ui.dateInput.placeHolder = value
        }
    /**
     * Used with DateUtils.formatDate; replaced in the constructor when the dateFormat attribute is
     * present.
     */
    private var dateFormat = "dd.MM.yyyy"
    private var minDateEnabled = false
    private var maxDateEnabled = true
    private var label: String = ""
    private var title: String = ""
    private var dialogSubtitle: String = ""

    /**
     * An equal value is ignored; otherwise a false result from onBeforeDateChanged leaves the old
     * date, text and listeners untouched.
     */
    var date: Date? = null
        set(value) {
            val oldValue = field
            if (value != oldValue && (onBeforeDateChanged == null || onBeforeDateChanged!!.invoke(value))) {
                field = value
                // Clearing the date to null empties the input text.
                ui.dateInput.text = value?.let { DateUtils.formatDate(it, dateFormat) } ?: ""
                onDateChanged?.invoke(value)
            }
        }

    var onDateChanged: ((Date?) -> Unit)? = null
    var onBeforeDateChanged: ((Date?) -> Boolean)? = null
    var onDialogNeedSubtitleChanged: ((Date) -> String?)? = null


    init {
        val a = context.obtainStyledAttributes(attrs, SelectorStyleableRes.DateSelectionView)
        // A missing attribute returns null, which keeps the default pattern.
        dateFormat = a.getString(SelectorStyleableRes.DateSelectionView_dateFormat) ?: dateFormat
        minDateEnabled = a.getBoolean(SelectorStyleableRes.DateSelectionView_minDateEnabled, false)
        maxDateEnabled = a.getBoolean(SelectorStyleableRes.DateSelectionView_maxDateEnabled, false)
        label = context.getStringFromTypedArray(a, SelectorStyleableRes.DateSelectionView_label)
        title = context.getStringFromTypedArray(a, SelectorStyleableRes.DateSelectionView_title)
        a.recycle()
        // Only one of the two bounds may be enabled at a time
        if (minDateEnabled) maxDateEnabled = false
        // Because the min check runs first, enabling both attributes leaves only the minimum
        // bound.
        if (maxDateEnabled) minDateEnabled = false
        ui.dateInput.label = label
        // The input does not save and restore its own state with the parent hierarchy.
        ui.dateInput.isSaveFromParentEnabled = false
        setOnClickListener(this)
    }

    fun setError(error: String?) {
        ui.dateInput.setError(error)
    }

    fun setHintAnimationEnabled(enabled: Boolean) {
        ui.dateInput.hintAnimationEnabled = enabled
    }

    /**
     * Each tap builds fresh picker parameters, so bounds and the selected date reflect the current
     * state.
     */
    override fun onClick(v: View) {
        val dialogSubtitle = dialogSubtitle.takeIf { it.isNotEmpty() }
        val oldValue = date
        val params = DatePickerParams(
            title = title,
            subtitle = dialogSubtitle,
            onDateConfirmed = { date = it },
            onNeedSubtitleChanged = onDialogNeedSubtitleChanged,
            isDeleteButtonVisible = oldValue != null,
            dateParams = DateRange(
                minDate = if (minDateEnabled) DateUtils.now() else null,
                maxDate = if (maxDateEnabled) DateUtils.now() else null,
                dateToSet = oldValue
            )
        )
        // Hides any open keyboard before the dialog appears.
        hideKeyboardFromView()
        // If no activity can be found for this view, the tap shows nothing.
        getActivityOfView()?.showDatePicker(params)
    }

    // Children never get touches, so the whole view acts as one click target
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

}
