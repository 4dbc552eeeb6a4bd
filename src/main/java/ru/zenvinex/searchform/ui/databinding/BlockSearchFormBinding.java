/*
 * Gives typed access to the thirteen views of the block_search_form layout after it is inflated
 * into a caller-supplied parent. inflate adds the layout's content to the parent and then binds
 * the parent itself, so the parent becomes the binding's root and every lookup searches below it.
 * bind resolves each ID in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that ID. On success every field is set and final.
 */
package ru.zenvinex.searchform.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import searchform.R;

public final class BlockSearchFormBinding implements ViewBinding {
  /**
   * The view given to bind; when the binding is created through inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final View firstDividerView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final View secondDividerView;

  private BlockSearchFormBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull ImageView iconView, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull ConstraintLayout container, @NonNull View separatorView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull View firstDividerView, @NonNull TextView seventhTextView,
      @NonNull View secondDividerView) {
    this.rootView = rootView;
    this.button = button;
    this.iconView = iconView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.container = container;
    this.separatorView = separatorView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstDividerView = firstDividerView;
    this.seventhTextView = seventhTextView;
    this.secondDividerView = secondDividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, and a null parent would leave nothing to attach
    // the layout to or to bind, so this fails early with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why there is no separate addView step and the returned view is not kept.
    inflater.inflate(R.layout.block_search_form, parent);
    // Binding parent means the lookups return the first matching view anywhere under parent, so
    // views already in parent with the same IDs can be found instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static BlockSearchFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below; the block itself
    // can only end in a return.
    missingId: {
      id = R.id.search_button;
      // findChildViewById searches the root's descendants and the result is cast to the declared
      // type, so a view with this ID but another class raises ClassCastException instead of the
      // missing-view error.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.first_divider_view;
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = R.id.seventh_text_view;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.second_divider_view;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new BlockSearchFormBinding(rootView, button, iconView, firstTextView, secondTextView,
          container, separatorView, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          firstDividerView, seventhTextView, secondDividerView);
    }
    // getResourceName turns the saved int ID into its full resource name; for example, if
    // search_button and icon_view resolve but first_text_view does not, id still holds
    // R.id.first_text_view, the message names it, and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
