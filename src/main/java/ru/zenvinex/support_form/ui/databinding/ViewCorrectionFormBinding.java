/*
 * Binds the correction form: a RecyclerView of passengers and a Button that adds one. bind() finds
 * both views under the given root, first the list and then the button. It returns the binding only
 * when both exist; otherwise it throws with the resource name of the first view it could not find.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.R;

/**
 * Binding for the correction form: the list of passengers and the button that adds one.
 */
public final class ViewCorrectionFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView correctionPassengers;

  @NonNull
  public final Button addPassenger;

  private ViewCorrectionFormBinding(@NonNull View rootView,
      @NonNull RecyclerView correctionPassengers, @NonNull Button addPassenger) {
    this.rootView = rootView;
    this.correctionPassengers = correctionPassengers;
    this.addPassenger = addPassenger;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCorrectionFormBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a failure it still points at the view that was
    // not found.
    int id = R.id.correctionPassengers;
    RecyclerView correctionPassengers = ViewBindings.findChildViewById(rootView, id);
    // The button is looked up only after the list has been found. If both are missing, the error
    // names the list.
    if (correctionPassengers != null) {
      id = R.id.addPassenger;
      Button addPassenger = ViewBindings.findChildViewById(rootView, id);
      if (addPassenger != null) {
        return new ViewCorrectionFormBinding(rootView, correctionPassengers, addPassenger);
      }
    }
    // Turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
