/*
 * Wraps a layout whose root is a RecyclerView. bind() casts the given root and looks up the view
 * with id recyclerView beneath it, then keeps both.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of its item_briro_lix_* layout: the views its row holder reads. */
public final class ItemBriroLixPassengersBinding implements ViewBinding {
  @NonNull private final androidx.recyclerview.widget.RecyclerView rootView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * rootView and recyclerView are separate parameters, but they hold the same view when the root
   * itself carries the recyclerView id.
   */
  private ItemBriroLixPassengersBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override @NonNull public androidx.recyclerview.widget.RecyclerView getRoot() { return rootView; }

  /**
   * The cast needs the root to be a RecyclerView, or a ClassCastException is thrown. findViewById
   * also checks the root's own id before its children.
   */
  @NonNull public static ItemBriroLixPassengersBinding bind(@NonNull View rootView) {
    return new ItemBriroLixPassengersBinding((androidx.recyclerview.widget.RecyclerView) rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
