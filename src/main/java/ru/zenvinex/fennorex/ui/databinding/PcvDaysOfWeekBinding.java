/*
 * Binds the days-of-week header: a LinearLayout root holding seven TextView labels found by id.
 * The inflate overloads load the layout and pass the root to bind, which finds each label in order
 * and builds the binding. If any label is absent, bind throws and names the first missing id. The
 * root is exposed twice, through getRoot and through container.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class PcvDaysOfWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills dayLabel1 to dayLabel7 in that order, so a layout missing several of them reports
   * only the lowest-numbered one.
   */
  @NonNull
  public final TextView dayLabel1;

  @NonNull
  public final TextView dayLabel2;

  @NonNull
  public final TextView dayLabel3;

  @NonNull
  public final TextView dayLabel4;

  @NonNull
  public final TextView dayLabel5;

  @NonNull
  public final TextView dayLabel6;

  @NonNull
  public final TextView dayLabel7;

  /**
   * This is the same object as the root LinearLayout, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  private PcvDaysOfWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLabel1,
      @NonNull TextView dayLabel2, @NonNull TextView dayLabel3, @NonNull TextView dayLabel4,
      @NonNull TextView dayLabel5, @NonNull TextView dayLabel6, @NonNull TextView dayLabel7,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.dayLabel1 = dayLabel1;
    this.dayLabel2 = dayLabel2;
    this.dayLabel3 = dayLabel3;
    this.dayLabel4 = dayLabel4;
    this.dayLabel5 = dayLabel5;
    this.dayLabel6 = dayLabel6;
    this.dayLabel7 = dayLabel7;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcvDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. When attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(Layouts.pcvDaysOfWeek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcvDaysOfWeekBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the code after the block knows what to report.
    missingId: {
      id = Ids.dayLabel1;
      TextView dayLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel1 == null) {
        break missingId;
      }

      id = Ids.dayLabel2;
      TextView dayLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel2 == null) {
        break missingId;
      }

      id = Ids.dayLabel3;
      TextView dayLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel3 == null) {
        break missingId;
      }

      id = Ids.dayLabel4;
      TextView dayLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel4 == null) {
        break missingId;
      }

      id = Ids.dayLabel5;
      TextView dayLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel5 == null) {
        break missingId;
      }

      id = Ids.dayLabel6;
      TextView dayLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel6 == null) {
        break missingId;
      }

      id = Ids.dayLabel7;
      TextView dayLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel7 == null) {
        break missingId;
      }

      // The root layout is also exposed as the container.
      LinearLayout container = (LinearLayout) rootView;

      // Both casts apply to the same view, so a root that is not a LinearLayout fails with
      // ClassCastException, and only after all seven labels were found.
      return new PcvDaysOfWeekBinding((LinearLayout) rootView, dayLabel1, dayLabel2, dayLabel3,
          dayLabel4, dayLabel5, dayLabel6, dayLabel7, container);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing dayLabel3 yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
