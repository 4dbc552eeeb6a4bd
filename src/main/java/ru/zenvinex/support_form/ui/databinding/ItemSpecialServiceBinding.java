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
 * ItemZalraRiaBinding. The field letters differ, though: itemTextInput is inputC in both,
 * but thirdServiceInput is inputE here and inputD there.
 */
public final class ItemSpecialServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputAreaView textArea;

  @NonNull
  public final TextInputView inputA;

  @NonNull
  public final TextInputView inputB;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextInputView inputC;

  @NonNull
  public final TextInputView inputD;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputView inputE;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputView inputF;

  private ItemSpecialServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputAreaView textArea, @NonNull TextInputView inputA,
      @NonNull TextInputView inputB, @NonNull ImageButton actionButton,
      @NonNull TextInputView inputC, @NonNull TextInputView inputD, @NonNull TextView label,
      @NonNull ConstraintLayout container, @NonNull TextInputView inputE, @NonNull Button button,
      @NonNull TextInputView inputF) {
    this.rootView = rootView;
    this.textArea = textArea;
    this.inputA = inputA;
    this.inputB = inputB;
    this.actionButton = actionButton;
    this.inputC = inputC;
    this.inputD = inputD;
    this.label = label;
    this.container = container;
    this.inputE = inputE;
    this.button = button;
    this.inputF = inputF;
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
    // Inflated unattached so that parent only supplies layout params. A true attachToParent needs
    // a non-null parent.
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
    // Lookups follow field order with id set first. On a break, id holds the first missing view's
    // id, and the remaining views are skipped.
    missingId: {
      id = AppConfig.textArea;
      TextInputAreaView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = AppConfig.firstServiceInput;
      TextInputView inputA = ViewBindings.findChildViewById(rootView, id);
      if (inputA == null) {
        break missingId;
      }

      id = AppConfig.secondServiceInput;
      TextInputView inputB = ViewBindings.findChildViewById(rootView, id);
      if (inputB == null) {
        break missingId;
      }

      id = AppConfig.specialServiceActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppConfig.itemTextInput;
      TextInputView inputC = ViewBindings.findChildViewById(rootView, id);
      if (inputC == null) {
        break missingId;
      }

      id = AppConfig.specialServiceInput;
      TextInputView inputD = ViewBindings.findChildViewById(rootView, id);
      if (inputD == null) {
        break missingId;
      }

      id = AppConfig.specialServiceLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // container is a ConstraintLayout found by id inside the root, not the root itself.
      id = AppConfig.itemContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppConfig.thirdServiceInput;
      TextInputView inputE = ViewBindings.findChildViewById(rootView, id);
      if (inputE == null) {
        break missingId;
      }

      id = AppConfig.specialServiceButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppConfig.fourthServiceInput;
      TextInputView inputF = ViewBindings.findChildViewById(rootView, id);
      if (inputF == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all eleven
      // lookups succeed.
      return new ItemSpecialServiceBinding((LinearLayout) rootView, textArea, inputA, inputB,
          actionButton, inputC, inputD, label, container, inputE, button, inputF);
    }
    // The message reports the missing view by its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
