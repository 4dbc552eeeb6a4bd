/*
 * Binds a LinearLayout item holding an InformationCardView and a RecyclerView. inflate creates the
 * view from the layout resource and passes it to bind. bind finds wagonsInfo and then wagonsList
 * by id, and throws with the resource name of whichever is missing first.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import railway.R;

import ru.zenvinex.core.android.views.InformationCardView;

public final class ItemBriroLixWagonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InformationCardView wagonsInfo;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView wagonsList;

  private ItemBriroLixWagonsBinding(@NonNull LinearLayout rootView,
      @NonNull InformationCardView wagonsInfo, @NonNull RecyclerView wagonsList) {
    this.rootView = rootView;
    this.wagonsInfo = wagonsInfo;
    this.wagonsList = wagonsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixWagonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixWagonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_railway_seats_wagons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixWagonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.wagonsInfo;
      InformationCardView wagonsInfo = ViewBindings.findChildViewById(rootView, id);
      if (wagonsInfo == null) {
        break missingId;
      }

      // Reached only when wagonsInfo exists, so a layout lacking both views reports
      // R.id.wagonsInfo.
      id = R.id.wagonsList;
      RecyclerView wagonsList = ViewBindings.findChildViewById(rootView, id);
      if (wagonsList == null) {
        break missingId;
      }

      return new ItemBriroLixWagonsBinding((LinearLayout) rootView, wagonsInfo, wagonsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
