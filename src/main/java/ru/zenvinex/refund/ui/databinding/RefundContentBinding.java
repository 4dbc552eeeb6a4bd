/*
 * Binds the refund content layout: a LinearLayout root holding two radio buttons, a radio group,
 * two text inputs, a selector and an information card. bind looks up the seven children in a fixed
 * order and stops at the first missing one with a NullPointerException naming its ID. The private
 * constructor then stores each found view under a field whose name differs from the ID it was
 * found by. Besides its own inflate path, this binding is created by RefundFragmentBinding, which
 * binds the nested content view through this class's bind.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import refundres.RefundIds;
import refundres.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.SelectorView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputView dateTo;

  @NonNull
  public final TextInputView dateReturn;

  @NonNull
  public final InformationCardView voluntaryBanned;

  @NonNull
  public final RadioButton categoryCompelled;

  @NonNull
  public final RadioButton categoryVoluntary;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SelectorView reasonSpinner;

  /**
   * Parameters arrive in the order bind finds them and are named after their lookup IDs. The
   * assignments below map each one to a differently named public field, for example amountInput to
   * dateTo and infoCard to voluntaryBanned, so tracing an ID to a field means following these
   * lines rather than the names.
   */
  private RefundContentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton fullRefundRadio, @NonNull RadioButton partialRefundRadio,
      @NonNull TextInputView amountInput, @NonNull TextInputView noteInput,
      @NonNull RadioGroup refundOptionsGroup, @NonNull SelectorView reasonSelector,
      @NonNull InformationCardView infoCard) {
    this.rootView = rootView;
    this.categoryCompelled = fullRefundRadio;
    this.categoryVoluntary = partialRefundRadio;
    this.dateTo = amountInput;
    this.dateReturn = noteInput;
    this.radioGroup = refundOptionsGroup;
    this.reasonSpinner = reasonSelector;
    this.voluntaryBanned = infoCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView, since the
    // inflater itself never attaches.
    View root = inflater.inflate(LayoutIds.refund_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so the break that follows a null result leaves id
    // set to the missing view's ID.
    missingId: {
      id = RefundIds.fullRefundRadio;
      RadioButton fullRefundRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fullRefundRadio == null) {
        break missingId;
      }

      id = RefundIds.partialRefundRadio;
      RadioButton partialRefundRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (partialRefundRadio == null) {
        break missingId;
      }

      id = RefundIds.amountInput;
      TextInputView amountInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = RefundIds.noteInput;
      TextInputView noteInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = RefundIds.refundOptionsGroup;
      RadioGroup refundOptionsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (refundOptionsGroup == null) {
        break missingId;
      }

      id = RefundIds.reasonSelector;
      SelectorView reasonSelector = (SelectorView) ViewBindings.findChildViewById(rootView, id);
      if (reasonSelector == null) {
        break missingId;
      }

      id = RefundIds.infoCard;
      InformationCardView infoCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. When this binding is built from
      // RefundFragmentBinding, the root is the nested content view, so that view must be a
      // LinearLayout too.
      return new RefundContentBinding((LinearLayout) rootView, fullRefundRadio, partialRefundRadio,
          amountInput, noteInput, refundOptionsGroup, reasonSelector, infoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
