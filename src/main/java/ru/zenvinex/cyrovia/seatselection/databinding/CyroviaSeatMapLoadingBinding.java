/*
 * Binds the seat map loading layout's Button, TextView, LoaderView and MaterialToolbar under a
 * ConstraintLayout root. Both inflate overloads inflate the layout detached and add it to parent
 * only on request, then call bind. bind resolves the four ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so no partly filled binding exists.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.LoaderView;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaSeatMapLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind constructs instances, after each view has been found.
   */
  private CyroviaSeatMapLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView textView, @NonNull LoaderView loaderView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.loaderView = loaderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaSeatMapLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root is returned through the binding for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaSeatMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(Layouts.cyrovia_seat_map_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaSeatMapLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null result breaks out with id still set to the failed id, skipping the return.
    missingId: {
      id = Ids.seat_map_loading_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.seat_map_loading_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Ids.seat_map_loading_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The toolbar uses a shared id rather than one prefixed for this layout.
      id = Ids.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so missing views are reported before any
      // type mismatch.
      return new CyroviaSeatMapLoadingBinding((ConstraintLayout) rootView, button, textView,
          loaderView, toolbar);
    }
    // For example, if the button, text and loader are found but no toolbar is, the message names
    // the toolbar id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
