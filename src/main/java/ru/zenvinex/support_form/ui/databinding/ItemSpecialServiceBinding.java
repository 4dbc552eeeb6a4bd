/*
 * Binds one special-service item layout, rooted in a LinearLayout, to public final fields. inflate
 * loads ZalraRiaIds.itemSpecialService, optionally attaches it to a parent, then calls bind; bind
 * alone can wrap a root inflated elsewhere. Lookups run in a fixed order and stop at the first
 * absent id, which is reported by resource name in a NullPointerException, so a binding object
 * exists only when every view is present.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import ru.zenvinex.core.android.views.TextInputAreaView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one special-service item, with eleven required child views. textArea, the four
 * service inputs, itemTextInput and itemContainer use the same ids as in
 * ItemZalraRiaBinding; the fields here are named after what the item shows in them.
 */
public final class ItemSpecialServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the AppConfig.textArea id.
   */
  @NonNull
  public final TextInputAreaView description;

  /**
   * weight, length, width and height come from firstServiceInput, secondServiceInput,
   * thirdServiceInput and fourthServiceInput, in that order.
   */
  @NonNull
  public final TextInputView weight;

  @NonNull
  public final TextInputView length;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextInputView selectPassengerPicker;

  @NonNull
  public final TextInputView selectServiceType;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextInputView width;

  /**
   * Filled from AppConfig.specialServiceButton. It is a plain Button, unlike actionButton, which
   * is an ImageButton.
   */
  @NonNull
  public final Button wheelchairsHelpButton;

  @NonNull
  public final TextInputView height;

  /**
   * Six parameters are TextInputView, so the compiler cannot catch two of them passed in swapped
   * positions; bind must keep its argument order matched to this list.
   */
  private ItemSpecialServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputAreaView description, @NonNull TextInputView weight,
      @NonNull TextInputView length, @NonNull ImageButton actionButton,
      @NonNull TextInputView selectPassengerPicker, @NonNull TextInputView selectServiceType, @NonNull TextView label,
      @NonNull ConstraintLayout titleContainer, @NonNull TextInputView width, @NonNull Button wheelchairsHelpButton,
      @NonNull TextInputView height) {
    this.rootView = rootView;
    this.description = description;
    this.weight = weight;
    this.length = length;
    this.actionButton = actionButton;
    this.selectPassengerPicker = selectPassengerPicker;
    this.selectServiceType = selectServiceType;
    this.label = label;
    this.titleContainer = titleContainer;
    this.width = width;
    this.wheelchairsHelpButton = wheelchairsHelpButton;
    this.height = height;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialServiceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView then attaches the
    // root, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(ZalraRiaIds.itemSpecialService, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialServiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // On a failed check, control leaves this block with id unchanged since its last assignment, so
    // the message names exactly the view that was missing. For example, with no width input the
    // first eight lookups succeed and the message names AppConfig.thirdServiceInput.
    missingId: {
      id = AppConfig.textArea;
      // findChildViewById returns null when nothing under rootView has the id, and because its
      // return type is generic, a wrong view class fails with ClassCastException at this
      // assignment.
      TextInputAreaView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppConfig.firstServiceInput;
      TextInputView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = AppConfig.secondServiceInput;
      TextInputView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = AppConfig.specialServiceActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppConfig.itemTextInput;
      TextInputView selectPassengerPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectPassengerPicker == null) {
        break missingId;
      }

      id = AppConfig.specialServiceInput;
      TextInputView selectServiceType = ViewBindings.findChildViewById(rootView, id);
      if (selectServiceType == null) {
        break missingId;
      }

      id = AppConfig.specialServiceLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // titleContainer is a ConstraintLayout found by id inside the root, not the root itself.
      id = AppConfig.itemContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = AppConfig.thirdServiceInput;
      TextInputView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      id = AppConfig.specialServiceButton;
      Button wheelchairsHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairsHelpButton == null) {
        break missingId;
      }

      id = AppConfig.fourthServiceInput;
      TextInputView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      // The root is cast again here; if it is not a LinearLayout this throws ClassCastException
      // even though every child lookup succeeded.
      return new ItemSpecialServiceBinding((LinearLayout) rootView, description, weight, length,
          actionButton, selectPassengerPicker, selectServiceType, label, titleContainer, width, wheelchairsHelpButton, height);
    }
    // getResourceName gives the id's package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
