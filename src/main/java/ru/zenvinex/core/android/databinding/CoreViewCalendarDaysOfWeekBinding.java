/*
 * Binds a layout whose root LinearLayout is itself the weekdays row, so the binding exposes that
 * single view twice: as root and as weekdaysRow. The inflate methods inflate the layout and call
 * bind. bind only checks for null and casts, so it cannot report a missing id. Any children placed
 * in the row are reached through weekdaysRow rather than through fields of their own.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import text.LayoutIds;

/**
 * {@link ViewBinding} class for core_view_calendar_days_of_week.xml.
 */
public final class CoreViewCalendarDaysOfWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout weekdaysRow;

  private CoreViewCalendarDaysOfWeekBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout weekdaysRow) {
    this.root = root;
    this.weekdaysRow = weekdaysRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewCalendarDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewCalendarDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so the returned view is the row's root rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.core_view_calendar_days_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewCalendarDaysOfWeekBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check turns
    // a null argument into a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The row is the root itself; a root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout weekdaysRow = (LinearLayout) rootView;

    return new CoreViewCalendarDaysOfWeekBinding((LinearLayout) rootView, weekdaysRow);
  }
}
