/*
 * Binds one day cell of a calendar list, whose root LinearLayout doubles as dayContainer and holds
 * a dayText TextView. The inflate methods produce a detached or attached root and hand it to bind.
 * bind casts the root for dayContainer and then finds dayText by id. Only dayText can be reported
 * as missing, because dayContainer needs no lookup.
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
 * {@link ViewBinding} class for core_view_calendar_day_item.xml.
 */
public final class CoreViewCalendarDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final TextView dayText;

  private CoreViewCalendarDayItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout dayContainer, @NonNull TextView dayText) {
    this.root = root;
    this.dayContainer = dayContainer;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the cell's own root, ready for bind and
    // for optional addView.
    View root = inflater.inflate(LayoutIds.core_view_calendar_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewCalendarDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dayContainer is the root cast directly, so it always equals root and never takes part in
      // the missing-id path.
      LinearLayout dayContainer = (LinearLayout) rootView;

      // dayText is the only view searched for, so any missing-id failure from this bind names this
      // id.
      id = ViewIds.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // root and dayContainer receive the same LinearLayout, so the two fields always refer to one
      // view.
      return new CoreViewCalendarDayItemBinding((LinearLayout) rootView, dayContainer, dayText);
    }
    // Builds the error text from the resource name, for example a cell missing its text view
    // reports the dayText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
