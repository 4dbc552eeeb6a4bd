/*
 * Binds one calendar month item: a LinearLayout root holding a MonthLegacyView and a title text.
 * inflate passes the inflated root to bind. bind finds month, then monthTitle, and either builds
 * the binding or throws NullPointerException naming the missing id.
 */
package ru.zenvinex.fennorex.ui.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendarresources.Ids;
import calendarresources.Layouts;

import ru.zenvinex.fennorex.ui.legacy.view.MonthLegacyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PcvItemCalendarMonthLegacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthLegacyView month;

  @NonNull
  public final TextView monthTitle;

  private PcvItemCalendarMonthLegacyBinding(@NonNull LinearLayout rootView,
      @NonNull MonthLegacyView month, @NonNull TextView monthTitle) {
    this.rootView = rootView;
    this.month = month;
    this.monthTitle = monthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvItemCalendarMonthLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcvItemCalendarMonthLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.pcvItemCalendarMonthLegacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcvItemCalendarMonthLegacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.month;
      // A view of another type under this id throws ClassCastException, not the missing-view
      // message.
      MonthLegacyView month = (MonthLegacyView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = Ids.monthTitle;
      TextView monthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups have succeeded.
      return new PcvItemCalendarMonthLegacyBinding((LinearLayout) rootView, month, monthTitle);
    }
    // Example: if both views are missing, only month is reported, because its null result breaks
    // out before monthTitle is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
