/*
 * Turns a DateInterval into display Text: formatDateLabel hands off to formatLabel, which picks
 * the formatter by the interval's subtype. A single date gets a day-and-month string, a date range
 * gets a range resource with two short dates, and a days count gets a title resource followed by
 * the count phrase.
 */
package app.search.calendar

import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SingleDate
import datetime.JodaDates
import org.joda.time.LocalDate
import resources.CalendarSearchRes

fun formatDateLabel(interval: DateInterval): Text {
  return interval.formatLabel()
}

private fun formatDateRangeLabel(dateRange: DateRange): Text {
  val startDate = dateRange.start
  val endDate = dateRange.end

  return when {
    // A range whose start equals its end falls to the else branch and reads like a single date,
    // not as a range.
    startDate != endDate -> Text.ofResource(
      CalendarSearchRes.R_RANGE_FORMAT,
      Content.ofString(JodaDates.formatShortDate(startDate)),
      Content.ofString(JodaDates.formatShortDate(endDate)),
    )
    else -> startDate.formatDayMonth()
  }
}

private fun formatDaysCountLabel(daysCount: DaysCount): Text {
  val minMax = daysCount.range

  val daysUnit = CalendarSearchRes.R_DAYS_UNIT
  // Built once and reused: shown alone when min equals max, or wrapped after the dash otherwise.
  val maxText = Text.format("%s %s", Content.ofNumber(minMax.endInclusive), Content.ofResource(daysUnit))

  // A range of 3..7 reads "3 — 7 <unit>" and 7..7 reads "7 <unit>". The max part always carries
  // Modifier.WrapModifier.
  val text = when {
    minMax.start != minMax.endInclusive -> {
      Text.format(
        "%s \u2014 %s",
        Content.ofNumber(minMax.start),
        Content.ofText(maxText, Modifier.WrapModifier),
      )
    }
    else -> maxText
  }

  // The title resource goes first, and the whole count text after it keeps its case as one
  // piece.
  return Text.format(
    "%s %s",
    Content.ofResource(CalendarSearchRes.R_DAYS_TITLE),
    Content.ofText(text, Modifier.WrapModifier),
  )
}

// ────────────────────────────── Private funs ──────────────────────────────

private fun DateInterval.formatLabel(): Text {
  // With no else branch, this when must cover every DateInterval subtype, so a new subtype needs a
  // branch here.
  return when (this) {
    is SingleDate -> date.formatDayMonth()
    is DateRange -> formatDateRangeLabel(this)
    is DaysCount -> formatDaysCountLabel(this)
  }
}

/**
 * The pattern gives the day without zero padding, followed by the full month name.
 */
private fun LocalDate.formatDayMonth(): Text {
  return Text.of(JodaDates.formatWithPattern(this, "d MMMM"))
}
