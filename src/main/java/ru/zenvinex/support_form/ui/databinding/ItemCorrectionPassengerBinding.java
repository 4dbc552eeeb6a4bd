/*
 * Binds one correction-passenger item layout, rooted in a LinearLayout, to seven required child
 * views held in public final fields. inflate loads ZalraRiaIds.itemCorrectionPassenger and passes
 * the root to bind, which resolves each child by AppConfig id in a set order and builds the
 * binding only when all of them are present. The first missing id ends the lookup with a
 * NullPointerException that names that resource. Callers then reach the text area, pickers, action
 * button and uploader through the fields instead of searching the tree.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import ru.zenvinex.component_uploader.ui.UploaderView;
import ru.zenvinex.core.android.views.TextInputAreaView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCorrectionPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputAreaView textArea;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextInputView selectCorrectionPicker;

  @NonNull
  public final TextInputView selectPassengerPicker;

  /**
   * Holds the ConstraintLayout found under the itemContainer id, which is a child of the root and
   * not the root.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final UploaderView uploader;

  private ItemCorrectionPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputAreaView textArea, @NonNull TextView label,
      @NonNull ImageButton actionButton, @NonNull TextInputView selectCorrectionPicker,
      @NonNull TextInputView selectPassengerPicker, @NonNull ConstraintLayout titleContainer,
      @NonNull UploaderView uploader) {
    this.rootView = rootView;
    this.textArea = textArea;
    this.label = label;
    this.actionButton = actionButton;
    this.selectCorrectionPicker = selectCorrectionPicker;
    this.selectPassengerPicker = selectPassengerPicker;
    this.titleContainer = titleContainer;
    this.uploader = uploader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCorrectionPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCorrectionPassengerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only shapes the layout params; the optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(ZalraRiaIds.itemCorrectionPassenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCorrectionPassengerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A break from any null check lands after this block, where id still holds the lookup that
    // failed. For example, an absent uploader leaves id as AppConfig.correctionPassengerUploader,
    // and only that name appears in the message.
    missingId: {
      id = AppConfig.correctionPassengerTextArea;
      TextInputAreaView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = AppConfig.correctionPassengerLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppConfig.correctionPassengerActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppConfig.correctionPassengerInput;
      // The type comes from the assignment target, so a view with this id that is not a
      // TextInputView throws ClassCastException here instead of reaching the null check.
      TextInputView selectCorrectionPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectCorrectionPicker == null) {
        break missingId;
      }

      // In this layout itemTextInput fills selectPassengerPicker, while correctionPassengerInput fills selectCorrectionPicker.
      id = AppConfig.itemTextInput;
      TextInputView selectPassengerPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectPassengerPicker == null) {
        break missingId;
      }

      id = AppConfig.itemContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = AppConfig.correctionPassengerUploader;
      UploaderView uploader = ViewBindings.findChildViewById(rootView, id);
      if (uploader == null) {
        break missingId;
      }

      // selectCorrectionPicker and selectPassengerPicker share a type, so swapping them in this
      // call would still compile and bind each field to the other's view.
      return new ItemCorrectionPassengerBinding((LinearLayout) rootView, textArea, label,
          actionButton, selectCorrectionPicker, selectPassengerPicker, titleContainer, uploader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
