/*
 * Binds the hotel calendar layout, exposing its LinearLayout root, a button, the
 * FennoRexLegacyView calendar and a text view as typed fields. The inflate overloads create the
 * tree and hand it to bind. bind resolves the button, then the calendar, then the text by id. The
 * first missing one raises a NullPointerException naming its resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.fennorex.ui.legacy.view.FennoRexLegacyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotelsCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FennoRexLegacyView fennoRexView;

  @NonNull
  public final TextView textView;

  private FragmentHotelsCalendarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull FennoRexLegacyView fennoRexView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.fennoRexView = fennoRexView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to it by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.FRAGMENT_HOTELS_CALENDAR, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelsCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.CALENDAR_BUTTON;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.PRICE_CALENDAR;
      // The calendar must be a FennoRexLegacyView or a subclass. Another class fails the cast
      // with ClassCastException, not the missing-view error.
      FennoRexLegacyView fennoRexView = (FennoRexLegacyView) ViewBindings.findChildViewById(rootView, id);
      if (fennoRexView == null) {
        break missingId;
      }

      id = ViewIds.CALENDAR_TEXT;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed. A root of another
      // class fails with ClassCastException.
      return new FragmentHotelsCalendarBinding((LinearLayout) rootView, button, fennoRexView,
          textView);
    }
    // For example, if the button exists but the calendar does not, id is ViewIds.PRICE_CALENDAR
    // when the block is left. The message names that resource, and CALENDAR_TEXT is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
