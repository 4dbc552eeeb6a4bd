/*
 * Holds the views of the item_briro_lix_passenger_without_seat layout under fixed names: the
 * passenger's name lines, the host selector, a select control, the fare type and the no-seat text.
 * inflate() builds the layout with no parent, and the constructor looks up each view once by its
 * id.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of item_briro_lix_passenger_without_seat: a seatless passenger's card body. */
public final class ItemBriroLixPassengerWithoutSeatBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView passengerName;
  @NonNull public final TextView passengerMiddlename;
  @NonNull public final TextView hostSelector;
  /**
   * Held as a plain View, so callers can rely only on View behaviour such as clicks and
   * visibility.
   */
  @NonNull public final View selectButton;
  @NonNull public final TextView fareType;
  @NonNull public final TextView noSeatText;

  /**
   * Each findViewById searches the root and everything below it, once, and keeps the first match
   * for later reads.
   */
  private ItemBriroLixPassengerWithoutSeatBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.passengerName = rootView.findViewById(R.id.passengerName);
    this.passengerMiddlename = rootView.findViewById(R.id.passengerMiddlename);
    this.hostSelector = rootView.findViewById(R.id.hostSelector);
    this.selectButton = rootView.findViewById(R.id.selectButton);
    this.fareType = rootView.findViewById(R.id.fareType);
    this.noSeatText = rootView.findViewById(R.id.noSeatText);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() to a container and
   * sets its size there.
   */
  @NonNull public static ItemBriroLixPassengerWithoutSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return new ItemBriroLixPassengerWithoutSeatBinding(inflater.inflate(R.layout.item_briro_lix_passenger_without_seat, null, false));
  }
}
