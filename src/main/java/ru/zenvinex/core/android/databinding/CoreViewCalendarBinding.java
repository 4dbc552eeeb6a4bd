/*
 * Binds a calendar layout whose root is a LinearLayout holding one RecyclerView, calendarList. The
 * static inflate methods inflate the layout, optionally attach it, and then defer to bind. bind
 * finds calendarList by id under the root and casts the root to LinearLayout. If the list is
 * absent, bind throws a NullPointerException carrying the id's resource name.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_calendar.xml.
 */
public final class CoreViewCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView calendarList;

  private CoreViewCalendarBinding(@NonNull LinearLayout root, @NonNull RecyclerView calendarList) {
    this.root = root;
    this.calendarList = calendarList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflation returns the layout's own root rather than
    // the parent, which bind requires.
    View root = inflater.inflate(LayoutIds.core_view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewCalendarBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump to the shared error path below, and id
    // records which lookup failed.
    int id;
    missingId: {
      id = ViewIds.calendarList;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      // The root cast happens only after the child lookup succeeds, so a root that is not a
      // LinearLayout fails with ClassCastException and not the missing-id message.
      return new CoreViewCalendarBinding((LinearLayout) rootView, calendarList);
    }
    // Reached only through a break, so id here is always the id of the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
