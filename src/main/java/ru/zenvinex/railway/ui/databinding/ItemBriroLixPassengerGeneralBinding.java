/*
 * Holds the views of the item_briro_lix_passenger_general layout under fixed names: the
 * passenger's name lines, the place and ticket lines, the seat picker, the tariff lines, and two
 * switches with the non-refundable texts. The root comes from inflate() and is built with no
 * parent. The private constructor then looks up each view once by its id and keeps it for the
 * binding's lifetime.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of item_briro_lix_passenger_general: a seated passenger's card body. */
public final class ItemBriroLixPassengerGeneralBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView passengerName;
  @NonNull public final TextView passengerMiddlename;
  @NonNull public final TextView placeType;
  @NonNull public final TextView ticketInfo;
  /**
   * Held as a plain View, so callers can rely only on View behaviour such as clicks and
   * visibility.
   */
  @NonNull public final View seatSelect;
  @NonNull public final TextView tariffInfo;
  @NonNull public final TextView tariffSelector;
  @NonNull public final TextView tariffCaption;
  /**
   * One of the two SwitchCompat toggles on the card; the other is nonRefundableSwitcher.
   */
  @NonNull public final SwitchCompat beddingSwitcher;
  @NonNull public final TextView nonRefundableTitle;
  @NonNull public final TextView nonRefundableDescription;
  @NonNull public final SwitchCompat nonRefundableSwitcher;

  /**
   * Each field is looked up once here with findViewById, which searches the root and everything
   * below it and returns the first view with that id. Later reads of a field reuse the stored view
   * and do no new lookup.
   */
  private ItemBriroLixPassengerGeneralBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.passengerName = rootView.findViewById(R.id.passengerName);
    this.passengerMiddlename = rootView.findViewById(R.id.passengerMiddlename);
    this.placeType = rootView.findViewById(R.id.placeType);
    this.ticketInfo = rootView.findViewById(R.id.ticketInfo);
    this.seatSelect = rootView.findViewById(R.id.seatSelect);
    this.tariffInfo = rootView.findViewById(R.id.tariffInfo);
    this.tariffSelector = rootView.findViewById(R.id.tariffSelector);
    this.tariffCaption = rootView.findViewById(R.id.tariffCaption);
    this.beddingSwitcher = rootView.findViewById(R.id.beddingSwitcher);
    this.nonRefundableTitle = rootView.findViewById(R.id.nonRefundableTitle);
    this.nonRefundableDescription = rootView.findViewById(R.id.nonRefundableDescription);
    this.nonRefundableSwitcher = rootView.findViewById(R.id.nonRefundableSwitcher);
  }

  /**
   * Returns the inflated layout root. The caller has to add it to a parent, because inflate() does
   * not attach it.
   */
  @Override @NonNull public View getRoot() { return rootView; }

  /**
   * Inflates with a null parent and attachToParent false. The root is returned unattached, and the
   * layout params written on its XML root get no parent to build them, so the code that adds the
   * root sets its size.
   */
  @NonNull public static ItemBriroLixPassengerGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return new ItemBriroLixPassengerGeneralBinding(inflater.inflate(R.layout.item_briro_lix_passenger_general, null, false));
  }
}
