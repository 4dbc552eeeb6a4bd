/*
 * Binds a list item whose inflated root must itself be a MaterialCardView, with one required
 * child, segmentLabel, looked up by id. Both the private root field and contentCard end up
 * referring to the same card object. The one-argument inflate yields a detached item, while the
 * three-argument form can add it to a parent.
 */
package ru.zenvinex.paymentdetails.ui.step2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import step2resources.Step2PaymentDetailsLayoutIds;
import app.resourceids.Step2PaymentDetailsViewIds;

public final class ItemStep2PaymentDetailsSegmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final TextView segmentLabel;

  @NonNull
  public final MaterialCardView contentCard;

  private ItemStep2PaymentDetailsSegmentBinding(@NonNull MaterialCardView rootCard,
      @NonNull TextView segmentLabel, @NonNull MaterialCardView contentCard) {
    this.rootCard = rootCard;
    this.segmentLabel = segmentLabel;
    this.contentCard = contentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemStep2PaymentDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStep2PaymentDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the attaching is
    // done separately below.
    View root = inflater.inflate(Step2PaymentDetailsLayoutIds.segmentItem, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStep2PaymentDetailsSegmentBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = Step2PaymentDetailsViewIds.segmentLabel;
      TextView segmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this runs only after segmentLabel was found,
      // and a root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      return new ItemStep2PaymentDetailsSegmentBinding((MaterialCardView) rootView, segmentLabel,
          contentCard);
    }
    // Only the segmentLabel lookup can reach this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
