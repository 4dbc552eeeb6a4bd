/*
 * Binds a layout with two radio options, their radio group, a label and a text input area from the
 * app's own views library. Callers inflate through either overload or bind an existing root. bind
 * resolves the five children in a fixed order and throws on the first one missing, naming its
 * resource.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.RefundIds;

import ru.zenvinex.core.android.views.TextInputAreaView;

public final class RefundTicketCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton firstOption;

  /**
   * Holds the view found under RefundIds.textId, the same id other bindings in this package use
   * for plain text views; the constructor receives it as countInput.
   */
  @NonNull
  public final TextInputAreaView description;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final TextView label;

  /**
   * Found by its own id as a descendant of the root, separately from the two options. The binding
   * does not check that the options sit inside this group.
   */
  @NonNull
  public final RadioGroup countGroup;

  private RefundTicketCountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firstOption, @NonNull TextInputAreaView countInput,
      @NonNull RadioButton secondOption, @NonNull TextView label, @NonNull RadioGroup countGroup) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.description = countInput;
    this.secondOption = secondOption;
    this.label = label;
    this.countGroup = countGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundTicketCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundTicketCountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the inflater returns its root for bind. The manual
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.refundTicketCount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundTicketCountBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is first option, text area, second option, label, then group. If both radio
    // options were missing, only firstOptionId would be reported, because the first null ends the
    // block.
    missingId: {
      id = RefundIds.firstOptionId;
      RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = RefundIds.textId;
      // Because textId belongs to a TextInputAreaView in this layout, a view of another type under
      // that id would fail the assignment with ClassCastException rather than with the
      // missing-view message.
      TextInputAreaView countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = RefundIds.secondOptionId;
      RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = RefundIds.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = RefundIds.countGroupId;
      RadioGroup countGroup = ViewBindings.findChildViewById(rootView, id);
      if (countGroup == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast runs only after all five children were found.
      return new RefundTicketCountBinding((LinearLayout) rootView, firstOption, countInput,
          secondOption, label, countGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
