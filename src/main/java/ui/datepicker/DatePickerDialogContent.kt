/*
 * Supplies the body of a bottom-sheet date dialog. createView inflates the layout, applies the
 * bounds from DatePickerParams, seeds the picker and keeps a subtitle that onNeedSubtitleChanged
 * recomputes on each date change. Cancel reports null through onDateConfirmed, and submit reports
 * the picked day. datePicker is assigned only in createView, so onSubmitClick must come after it.
 */
package ui.datepicker

import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import app.res.DatePickerDefaults
import app.res.DatePickerIds
import bottomsheet.popup.LayoutContent
import java.util.Calendar
import kotlin.properties.Delegates

internal class DatePickerDialogContent(
  private val params: DatePickerParams
) : LayoutContent(DatePickerDefaults.layoutId) {

  /**
   * Delegates.notNull throws if this is read before createView assigns it.
   */
  private var datePicker by Delegates.notNull<DatePicker>()

  override fun createView(context: Context) = super.createView(context).apply {
    datePicker = findViewById<DatePicker>(DatePickerIds.datePicker)!!

    // Set only when dateParams gives a maximum; otherwise the widget keeps its own limit.
    params.dateParams?.maxDate?.time?.let {
      datePicker.maxDate = it
    }
    // With no minDate, the lower bound is the current moment with its year changed to 1900.
    datePicker.minDate = params.dateParams?.minDate?.time
      ?: Calendar.getInstance().apply { set(Calendar.YEAR, 1900) }.time.time

    // Falls back to 1 January 1990 when no initial date is given
    val calendar = Calendar.getInstance().apply {
      // let yields Unit here, not null, so the set(1990, 0, 1) fallback runs only when dateToSet
      // is null; that set keeps the current time of day.
      params.dateParams?.dateToSet?.let {
        time = it
      } ?: set(1990, 0, 1)
    }
    val subtitleTextView = findViewById<TextView>(DatePickerIds.subtitle)
    val subtitle = params.onNeedSubtitleChanged?.invoke(calendar.time)
    subtitleTextView?.apply {
      // GONE when there is neither a fixed subtitle nor a callback, VISIBLE when either gives
      // text, and INVISIBLE, keeping the space, when only the callback exists and it returned
      // null.
      visibility = when {
        params.subtitle == null && params.onNeedSubtitleChanged == null -> View.GONE
        params.subtitle != null || subtitle != null -> View.VISIBLE
        else -> View.INVISIBLE
      }
      subtitle?.let {
        text = it
      }
      // This runs after the computed text, so on open a fixed subtitle overrides the callback's
      // text.
      params.subtitle?.let {
        text = it
      }
    }
    // The listener fires on every date change and reuses calendar, so the time of day set up above
    // carries into each callback.
    datePicker.init(
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH)
    ) { _, year, month, day ->
      calendar.set(year, month, day)
      val subTitle = params.onNeedSubtitleChanged?.invoke(calendar.time)
      subtitleTextView?.apply {
        // Here only the callback counts: params.subtitle is ignored, and the text becomes the
        // callback result, null included.
        visibility = when (params.onNeedSubtitleChanged) {
          null -> View.GONE
          else -> if (subTitle == null) View.INVISIBLE else View.VISIBLE
        }
        text = subTitle
      }
    }
  }

  override fun onCancelClick() {
    super.onCancelClick()
    // Passes null to onDateConfirmed after the base cancel handling.
    params.onDateConfirmed?.invoke(null)
  }

  override fun onSubmitClick() {
    super.onSubmitClick()
    // A fresh Calendar keeps the current time of day, so picking 5 March 2000 at 14:30 gives 5
    // March 2000 14:30.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, datePicker.year)
    calendar.set(Calendar.MONTH, datePicker.month)
    calendar.set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
    params.onDateConfirmed?.invoke(calendar.time)
  }

  companion object
}
