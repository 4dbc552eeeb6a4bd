/*
 * Binds one month entry of a calendar list: a LinearLayout root holding a monthTitle TextView. The
 * static inflate methods create the view, optionally attach it to a parent, and then call bind.
 * bind finds monthTitle by id under the root and casts the root to LinearLayout. If the title is
 * not found, bind fails with a NullPointerException naming its id.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_calendar_month_item.xml.
 */
public final class CoreViewCalendarMonthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView monthTitle;

  private CoreViewCalendarMonthItemBinding(@NonNull LinearLayout root,
      @NonNull TextView monthTitle) {
    this.root = root;
    this.monthTitle = monthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so inflate returns the layout's own view, which
    // bind can cast to LinearLayout.
    View root = inflater.inflate(LayoutIds.core_view_calendar_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewCalendarMonthItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id still set to
    // the lookup that failed.
    missingId: {
      id = ViewIds.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // The root cast comes after the title lookup, so a wrong root type surfaces as
      // ClassCastException only once the title has been found.
      return new CoreViewCalendarMonthItemBinding((LinearLayout) rootView, monthTitle);
    }
    // Uses the resource name instead of the number so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
