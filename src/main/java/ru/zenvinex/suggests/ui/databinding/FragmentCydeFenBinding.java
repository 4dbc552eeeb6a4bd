/*
 * Binds the place-suggestion screen layout to a holder of its root ConstraintLayout and eight
 * child views: a barrier, a Compose host, an overlay, a search field, the suggestion list, hint
 * and message texts and a loader. inflate loads the layout and passes its root to bind, which
 * looks up the children in a fixed order and builds the holder only when all are found. The first
 * missing child stops the lookups and produces a NullPointerException naming its resource, so a
 * returned instance never carries a null field.
 */
package ru.zenvinex.suggests.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.ClearableEditText;
import ru.zenvinex.core.android.views.LoaderView;

import suggestresources.SuggestIds;
import suggestresources.SuggestLayouts;

public final class FragmentCydeFenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ClearableEditText searchInput;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView messageText;

  private FragmentCydeFenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ComposeView composeView, @NonNull View overlayView,
      @NonNull ClearableEditText searchInput, @NonNull RecyclerView suggestList,
      @NonNull TextView hintText, @NonNull LoaderView loader, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.composeView = composeView;
    this.overlayView = overlayView;
    this.searchInput = searchInput;
    this.suggestList = suggestList;
    this.hintText = hintText;
    this.loader = loader;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCydeFenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCydeFenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while returning the inflated root itself rather than the parent.
    View root = inflater.inflate(SuggestLayouts.fragment_place_suggest, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCydeFenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out of the label skips the return, so control reaches the throw with id set to the
    // lookup that failed; for example, a layout lacking the loader fails at the seventh lookup
    // after six successes.
    missingId: {
      id = SuggestIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = SuggestIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = SuggestIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = SuggestIds.searchInput;
      ClearableEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = SuggestIds.suggestList;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      id = SuggestIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = SuggestIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = SuggestIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FragmentCydeFenBinding((ConstraintLayout) rootView, barrier, composeView,
          overlayView, searchInput, suggestList, hintText, loader, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
