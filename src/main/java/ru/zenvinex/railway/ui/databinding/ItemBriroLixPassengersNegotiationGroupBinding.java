/*
 * Holds the views of the negotiation group row: the carriage and compartment texts, the
 * negotiation title and an info button. bind() wraps an inflated view, and the constructor finds
 * each child by its id once, so later reads do no new lookup.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of group_negotiation_layout: the views NegotiationGroupViewHolder reads. */
public final class ItemBriroLixPassengersNegotiationGroupBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView carriageDescription;
  @NonNull public final TextView compartmentDescription;
  @NonNull public final TextView negotiationTitle;
  /**
   * Held as a plain View, so only View behaviour such as click listeners can be relied on.
   */
  @NonNull public final View infoButton;

  private ItemBriroLixPassengersNegotiationGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.carriageDescription = rootView.findViewById(R.id.carriageDescription);
    this.compartmentDescription = rootView.findViewById(R.id.compartmentDescription);
    this.negotiationTitle = rootView.findViewById(R.id.negotiationTitle);
    this.infoButton = rootView.findViewById(R.id.infoButton);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  /**
   * Does no check of its own and passes the root on to the constructor's lookups.
   */
  @NonNull public static ItemBriroLixPassengersNegotiationGroupBinding bind(@NonNull View rootView) {
    return new ItemBriroLixPassengersNegotiationGroupBinding(rootView);
  }
}
