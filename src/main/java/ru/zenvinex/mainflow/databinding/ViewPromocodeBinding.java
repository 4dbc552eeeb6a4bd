/*
 * Binds ten required views of the promocode layout: an input field, three buttons, three texts, a
 * card, an icon and a content LinearLayout. inflate attaches the layout into a parent supplied by
 * the caller and binds against that parent, which then serves as the root. bind searches in a
 * fixed order and stops at the first view it cannot find, throwing with that view's resource name,
 * so a binding exists only when all ten were found.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.core.android.views.loading_button.SecondaryLoadingButton;

public final class ViewPromocodeBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is either the parent given to inflate or any view passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SecondaryLoadingButton applyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final SecondaryLoadingButton secondaryButton;

  @NonNull
  public final TextInputView promocodeInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView promocodeCard;

  @NonNull
  public final ImageView promocodeIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorText;

  private ViewPromocodeBinding(@NonNull View rootView, @NonNull SecondaryLoadingButton applyButton,
      @NonNull MaterialButton cancelButton, @NonNull SecondaryLoadingButton secondaryButton,
      @NonNull TextInputView promocodeInput, @NonNull TextView titleText,
      @NonNull MaterialCardView promocodeCard, @NonNull ImageView promocodeIcon,
      @NonNull TextView descriptionText, @NonNull LinearLayout contentLayout,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.secondaryButton = secondaryButton;
    this.promocodeInput = promocodeInput;
    this.titleText = titleText;
    this.promocodeCard = promocodeCard;
    this.promocodeIcon = promocodeIcon;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromocodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run from applyButton to errorText. The first null ends the block, so later views are
    // never searched and only one missing id is reported per call.
    missingId: {
      id = ViewIds.applyButton;
      // findChildViewById returns null when no descendant has this id. A view that has the id but
      // another type makes this assignment throw ClassCastException instead of breaking out.
      SecondaryLoadingButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      SecondaryLoadingButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.promocodeInput;
      TextInputView promocodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promocodeInput == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.promocodeCard;
      MaterialCardView promocodeCard = ViewBindings.findChildViewById(rootView, id);
      if (promocodeCard == null) {
        break missingId;
      }

      id = ViewIds.promocodeIcon;
      ImageView promocodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (promocodeIcon == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. Three TextViews and two
      // SecondaryLoadingButtons share types, so any change to the argument order must match the
      // constructor, or fields get swapped without a compile error.
      return new ViewPromocodeBinding(rootView, applyButton, cancelButton, secondaryButton,
          promocodeInput, titleText, promocodeCard, promocodeIcon, descriptionText, contentLayout,
          errorText);
    }
    // Runs only after a break. For example, if promocodeIcon is absent, id is
    // ViewIds.promocodeIcon and descriptionText, contentLayout and errorText were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent fails here with a clear message
    // and not inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why bind gets parent and not a value
    // returned by the inflater.
    inflater.inflate(LayoutIds.view_promocode, parent);
    return bind(parent);
  }
}
