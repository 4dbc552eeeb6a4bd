/*
 * Binds a layout with a LinearLayout root that holds a title text and a StepperView. bind() casts
 * the root and looks up both children by their ids, and the constructor only stores what it is
 * given.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of its item_briro_lix_* layout: the views its row holder reads. */
public final class ItemBriroLixStepperBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final ru.zenvinex.core.android.views.StepperView stepper;

  private ItemBriroLixStepperBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView title, ru.zenvinex.core.android.views.StepperView stepper) {
    this.rootView = rootView;
    this.title = title;
    this.stepper = stepper;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * The root has to be a LinearLayout, and the view with the stepper id has to be a StepperView,
   * or the casts throw ClassCastException.
   */
  @NonNull public static ItemBriroLixStepperBinding bind(@NonNull View rootView) {
    return new ItemBriroLixStepperBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.title), (ru.zenvinex.core.android.views.StepperView) rootView.findViewById(R.id.stepper));
  }
}
