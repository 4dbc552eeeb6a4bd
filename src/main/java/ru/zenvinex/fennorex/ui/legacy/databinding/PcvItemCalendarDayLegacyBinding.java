/*
 * Binds one calendar day cell: a LinearLayout root that also serves as container, plus a price
 * text and a date text. bind casts the root first, then looks up the two text ids in order. It
 * either builds the binding or throws NullPointerException naming the first id that is missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PcvItemCalendarDayLegacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  /**
   * bind passes the same object for rootView and container.
   */
  private PcvItemCalendarDayLegacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView priceText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.container = container;
    this.priceText = priceText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvItemCalendarDayLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcvItemCalendarDayLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.pcvItemCalendarDayLegacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcvItemCalendarDayLegacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id is checked. The root needs no lookup because it is container itself.
      LinearLayout container = (LinearLayout) rootView;

      id = Ids.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Ids.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both casts yield the same reference.
      return new PcvItemCalendarDayLegacyBinding((LinearLayout) rootView, container, priceText,
          dateText);
    }
    // id here is Ids.priceText or Ids.dateText, never an id for the root, because the root has no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
