/*
 * Wraps a layout whose root is a TextInputView, exposed both as the binding root and as picker.
 * inflate builds the view from the layout resource and passes it to bind, which does no child
 * lookups.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import railway.R;

import ru.zenvinex.core.android.views.TextInputView;

public final class ItemBriroLixTypePickerBinding implements ViewBinding {
  @NonNull
  private final TextInputView rootView;

  @NonNull
  public final TextInputView picker;

  private ItemBriroLixTypePickerBinding(@NonNull TextInputView rootView,
      @NonNull TextInputView picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public TextInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_railway_seats_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixTypePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // picker and rootView are the same object. A root that is not a TextInputView throws
    // ClassCastException here.
    TextInputView picker = (TextInputView) rootView;

    return new ItemBriroLixTypePickerBinding((TextInputView) rootView, picker);
  }
}
