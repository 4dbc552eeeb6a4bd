/*
 * Binds the calendar sheet layout: bind looks up the calendar view, the handle, the button and the
 * title text under a ConstraintLayout root and stores them as final fields. The handle is kept not
 * as a plain View but wrapped in its own BottomSheetHandleViewBinding, so callers reach it through
 * that binding's getRoot. inflate inflates the layout and hands the root to bind, which throws if
 * any of the four views is missing.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.calendar.CalendarViewNew;

import resources.Layouts;
import resources.ViewIds;

public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarViewNew calendar;

  @NonNull
  public final BottomSheetHandleViewBinding handle;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  private CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarViewNew calendar, @NonNull BottomSheetHandleViewBinding handle,
      @NonNull Button button, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.handle = handle;
    this.button = button;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.calendar;
      CalendarViewNew calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = ViewIds.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }
      // The nested binding is built only after the handle lookup returned non-null, so its own
      // null check cannot fire here.
      BottomSheetHandleViewBinding binding_handle = BottomSheetHandleViewBinding.bind(handle);

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The title text is looked up under the generic text ID, so the layout's title view must
      // carry that ID.
      id = ViewIds.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException.
      return new CalendarFragmentBinding((ConstraintLayout) rootView, calendar, binding_handle,
          button, titleText);
    }
    // id holds the last ID assigned before the break. If the button lookup fails, for instance,
    // the message names the button ID, and the text lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
