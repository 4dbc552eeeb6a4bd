/*
 * Binds the seat-selection preview layout, which has a ConstraintLayout root. It exposes the
 * layout's main views plus two nested bindings, each built by handing a found child view to
 * another binding's bind. inflate inflates the layout and passes it to bind. bind checks the
 * required ids one at a time in a fixed order and throws at the first one that is absent, naming
 * it.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.LoaderView;

import railway.RailwayIds;
import railway.RailwayLayouts;

public final class RailwayPreviewFragmentCalreNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout content;

  /**
   * Nested binding over the view with id seatsErrorView, created by ViewBriroLixErrorBinding.bind,
   * so that sub-layout's own children are reached through it.
   */
  @NonNull
  public final ViewBriroLixErrorBinding errorBinding;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RecyclerView seatList;

  /**
   * Nested binding over the view with id seatInformationView, created by
   * ViewRailwaySelectSeatInformationBinding.bind.
   */
  @NonNull
  public final ViewRailwaySelectSeatInformationBinding seatInformation;

  @NonNull
  public final MaterialToolbar toolbar;

  private RailwayPreviewFragmentCalreNiaBinding(@NonNull ConstraintLayout root,
      @NonNull Button actionButton, @NonNull AppBarLayout appBar, @NonNull LinearLayout content,
      @NonNull ViewBriroLixErrorBinding errorBinding, @NonNull LoaderView loader,
      @NonNull RecyclerView seatList,
      @NonNull ViewRailwaySelectSeatInformationBinding seatInformation,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.content = content;
    this.errorBinding = errorBinding;
    this.loader = loader;
    this.seatList = seatList;
    this.seatInformation = seatInformation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RailwayPreviewFragmentCalreNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RailwayPreviewFragmentCalreNiaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; when attachToParent is true the view is added
    // below, which then requires parent to be non-null.
    View root = inflater.inflate(RailwayLayouts.railwayPreviewFragmentCalreNia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RailwayPreviewFragmentCalreNiaBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs; the error path after the labelled block reads
    // it to name the missing view.
    int id;
    missingId: {
      id = RailwayIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = RailwayIds.seatsErrorView;
      // Kept as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      // The nested bind performs its own checks and may throw before the ids after this point are
      // checked, so a failure can report an id from inside the sub-layout instead of one from this
      // list.
      ViewBriroLixErrorBinding binding_errorBinding = ViewBriroLixErrorBinding.bind(errorBinding);

      id = RailwayIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = RailwayIds.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = RailwayIds.seatList;
      RecyclerView seatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = RailwayIds.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = RailwayIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = RailwayIds.seatInformationView;
      View seatInformation = ViewBindings.findChildViewById(rootView, id);
      if (seatInformation == null) {
        break missingId;
      }
      ViewRailwaySelectSeatInformationBinding binding_seatInformation = ViewRailwaySelectSeatInformationBinding.bind(seatInformation);

      // The cast requires a ConstraintLayout root. The arguments must follow the constructor's
      // parameter order, which differs from the lookup order above.
      return new RailwayPreviewFragmentCalreNiaBinding((ConstraintLayout) rootView, actionButton,
          appBar, content, binding_errorBinding, loader, seatList, binding_seatInformation, toolbar
          );
    }
    // getResourceName turns the numeric id back into its resource name so the message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
