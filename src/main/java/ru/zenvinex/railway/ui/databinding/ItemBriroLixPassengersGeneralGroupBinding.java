/*
 * Holds the views of a group row in the passengers list: the carriage and compartment texts, a
 * discount switch, a divider and a gender selector. bind() takes an already inflated view and
 * wraps it, and the constructor looks up each child once by its id.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of group_standard_layout: the views GeneralGroupViewHolder reads. */
public final class ItemBriroLixPassengersGeneralGroupBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView carriageDescription;
  @NonNull public final TextView compartmentDescription;
  @NonNull public final SwitchCompat discountSwitcher;
  /**
   * Held as a plain View, so callers can rely only on View behaviour such as visibility.
   */
  @NonNull public final View compartmentDivider;
  @NonNull public final TextView genderSelector;

  /**
   * Each findViewById here searches the root and its descendants, and the first view with the id
   * is kept.
   */
  private ItemBriroLixPassengersGeneralGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.carriageDescription = rootView.findViewById(R.id.carriageDescription);
    this.compartmentDescription = rootView.findViewById(R.id.compartmentDescription);
    this.discountSwitcher = rootView.findViewById(R.id.discountSwitcher);
    this.compartmentDivider = rootView.findViewById(R.id.compartmentDivider);
    this.genderSelector = rootView.findViewById(R.id.genderSelector);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  /**
   * Unlike the bind() methods that check each view, this one does no check of its own. It hands
   * the root straight to the constructor, which does the lookups.
   */
  @NonNull public static ItemBriroLixPassengersGeneralGroupBinding bind(@NonNull View rootView) {
    return new ItemBriroLixPassengersGeneralGroupBinding(rootView);
  }
}
