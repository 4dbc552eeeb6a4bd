/*
 * Binds the refund exchange calendar layout: a ConstraintLayout root with a calendar view, a
 * confirm button and a text view. inflate builds the layout and passes the root to bind, which
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * ID. The text view is looked up by RefundIds.messageText, the same ID RefundFragmentBinding uses
 * for its footer text, and is exposed here as hintText.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import refundres.RefundIds;
import refundres.LayoutIds;

import ru.zenvinex.core.android.views.calendar.CalendarViewNew;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundExtangeCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarViewNew calendarView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView hintText;

  private RefundExtangeCalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarViewNew calendarView, @NonNull Button confirmButton,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundExtangeCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundExtangeCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.refund_extange_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundExtangeCalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RefundIds.calendarView;
      // A view under this ID that is not a CalendarViewNew fails the cast with ClassCastException
      // instead of reaching the missing-view error.
      CalendarViewNew calendarView = (CalendarViewNew) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = RefundIds.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = RefundIds.messageText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new RefundExtangeCalendarFragmentBinding((ConstraintLayout) rootView, calendarView,
          confirmButton, hintText);
    }
    // Only reachable through a break, so id holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
