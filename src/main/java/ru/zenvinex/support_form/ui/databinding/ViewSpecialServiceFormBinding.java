/*
 * Binds the special-services form: a RecyclerView of services and a Button that adds one. bind()
 * looks up the list and then the button under the root. It builds the binding only when both are
 * found; otherwise it throws with the resource name of the first missing view.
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
 * Binding for the special-services form: the list of services and the button that adds one.
 */
public final class ViewSpecialServiceFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView specialServices;

  @NonNull
  public final Button addService;

  private ViewSpecialServiceFormBinding(@NonNull View rootView,
      @NonNull RecyclerView specialServices, @NonNull Button addService) {
    this.rootView = rootView;
    this.specialServices = specialServices;
    this.addService = addService;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialServiceFormBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so the error message names the right view.
    int id = R.id.specialServices;
    RecyclerView specialServices = ViewBindings.findChildViewById(rootView, id);
    // The button is searched for only once the list has been found, so if both are missing the
    // list is the one reported.
    if (specialServices != null) {
      id = R.id.addService;
      Button addService = ViewBindings.findChildViewById(rootView, id);
      if (addService != null) {
        return new ViewSpecialServiceFormBinding(rootView, specialServices, addService);
      }
    }
    // Turns the missing id into its full resource name, which becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
