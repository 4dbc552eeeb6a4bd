/*
 * Binds the seat reservation progress layout's LoaderView, two TextViews and MaterialToolbar under
 * a ConstraintLayout root. inflate inflates the layout detached, optionally adds it to parent, and
 * passes the root to bind. bind finds the four children in order and throws a NullPointerException
 * naming the first missing id. The root is cast to ConstraintLayout only once every lookup has
 * succeeded.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.LoaderView;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaSeatsReservingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private CyroviaSeatsReservingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderView loaderView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loaderView = loaderView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaSeatsReservingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaSeatsReservingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching is done by hand below and needs
    // a non-null parent.
    View root = inflater.inflate(Layouts.cyrovia_seats_reserving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaSeatsReservingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id first, so breaking out leaves the id that failed.
    missingId: {
      id = Ids.seats_reserving_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = Ids.seats_reserving_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.seats_reserving_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This lookup uses the shared toolbar id rather than a reserving-specific one.
      id = Ids.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CyroviaSeatsReservingBinding((ConstraintLayout) rootView, loaderView, firstText,
          secondText, toolbar);
    }
    // For example, if the loader is found but the first text is not, id is
    // seats_reserving_first_text and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
