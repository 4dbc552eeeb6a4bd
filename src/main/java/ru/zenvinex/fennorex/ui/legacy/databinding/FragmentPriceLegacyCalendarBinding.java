/*
 * Binds the price calendar screen: a LinearLayout root holding a button, a label, a
 * FennoRexLegacyView calendar, a tab strip and a summary text. inflate builds the tree and passes
 * it to bind. bind looks up the five ids in field order and builds the binding only if all are
 * present. The first absent id ends the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package ru.zenvinex.fennorex.ui.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import calendarresources.Ids;
import calendarresources.Layouts;

import ru.zenvinex.fennorex.ui.legacy.view.FennoRexLegacyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPriceLegacyCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  @NonNull
  public final FennoRexLegacyView calendar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView summary;

  /**
   * Stores the references without checks, since bind has already rejected any null.
   */
  private FragmentPriceLegacyCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView label, @NonNull FennoRexLegacyView calendar,
      @NonNull TabLayout tabs, @NonNull TextView summary) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
    this.calendar = calendar;
    this.tabs = tabs;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceLegacyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceLegacyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so the returned view is
    // this layout's root.
    View root = inflater.inflate(Layouts.fragmentPriceLegacyCalendar, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceLegacyCalendarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, for the error message after the block.
    int id;
    missingId: {
      id = Ids.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Ids.calendar;
      // The cast ties this id to FennoRexLegacyView. A view of another type under it throws
      // ClassCastException.
      FennoRexLegacyView calendar = (FennoRexLegacyView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = Ids.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = Ids.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException even when every child was found.
      return new FragmentPriceLegacyCalendarBinding((LinearLayout) rootView, button, label,
          calendar, tabs, summary);
    }
    // Example: if tabs is missing, button, label and calendar have already been found, id equals
    // Ids.tabs, and summary is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
