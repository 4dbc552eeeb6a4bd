/*
 * Binds a layout whose root is a SwitchCompat and keeps it twice: once as the root and once as the
 * view found by the switchCompat id.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of its item_briro_lix_* layout: the views its row holder reads. */
public final class ItemBriroLixSwitcherBinding implements ViewBinding {
  @NonNull private final androidx.appcompat.widget.SwitchCompat rootView;
  @NonNull public final androidx.appcompat.widget.SwitchCompat switchCompat;

  private ItemBriroLixSwitcherBinding(@NonNull androidx.appcompat.widget.SwitchCompat rootView, androidx.appcompat.widget.SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.switchCompat = switchCompat;
  }

  @Override @NonNull public androidx.appcompat.widget.SwitchCompat getRoot() { return rootView; }

  /**
   * The root has to be a SwitchCompat, or the cast throws. findViewById checks the root's own id
   * first, so switchCompat can be the root itself.
   */
  @NonNull public static ItemBriroLixSwitcherBinding bind(@NonNull View rootView) {
    return new ItemBriroLixSwitcherBinding((androidx.appcompat.widget.SwitchCompat) rootView, (androidx.appcompat.widget.SwitchCompat) rootView.findViewById(R.id.switchCompat));
  }
}
