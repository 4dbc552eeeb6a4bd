/*
 * Wraps the date picker layout, a LinearLayout root holding a DatePicker and a title TextView, so
 * callers get both views as typed fields. inflate builds the layout from
 * DatePickerDefaults.bspDatePicker and passes it to bind. bind looks up the picker first, then the
 * title, and throws with the resource name of the first one missing.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

public final class BspDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Looked up by DatePickerIds.datePickerTitle.
   */
  @NonNull
  public final TextView titleText;

  private BspDatePickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BspDatePickerBinding bind(@NonNull View rootView) {
    // id carries the lookup in progress so the code after the labeled block can name the missing
    // view; a missing picker is reported even if the title is also absent.
    int id;
    missingId: {
      id = DatePickerIds.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = DatePickerIds.datePickerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new BspDatePickerBinding((LinearLayout) rootView, datePicker, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BspDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BspDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DatePickerDefaults.bspDatePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
