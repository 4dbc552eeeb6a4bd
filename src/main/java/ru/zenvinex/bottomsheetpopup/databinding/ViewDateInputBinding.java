/*
 * Binds the date input view: two TextInputView fields, a TextViewSelector, a label, a hint and a
 * barrier. inflate adds DatePickerDefaults.viewDateInput into the given parent and binds the
 * parent. The binding's root is therefore that parent, which may also contain views the caller
 * added earlier. bind looks up the six children in order and throws with the resource name of the
 * first one missing.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.core.android.views.TextViewSelector;

public final class ViewDateInputBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, with no cast; through inflate this is the parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final TextViewSelector selectorView;

  @NonNull
  public final TextInputView secondInputView;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up by DatePickerIds.inputBarrier.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView hintText;

  private ViewDateInputBinding(@NonNull View rootView, @NonNull TextInputView inputView,
      @NonNull TextViewSelector selectorView, @NonNull TextInputView secondInputView,
      @NonNull TextView labelText, @NonNull Barrier topBarrier, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.selectorView = selectorView;
    this.secondInputView = secondInputView;
    this.labelText = labelText;
    this.topBarrier = topBarrier;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateInputBinding bind(@NonNull View rootView) {
    // Lookup order decides the reported ID: if inputView and hintText are both absent, the break
    // at inputView leaves id equal to DatePickerIds.inputView.
    int id;
    missingId: {
      id = DatePickerIds.inputView;
      TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = DatePickerIds.selectorView;
      TextViewSelector selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = DatePickerIds.secondInputView;
      TextInputView secondInputView = ViewBindings.findChildViewById(rootView, id);
      if (secondInputView == null) {
        break missingId;
      }

      id = DatePickerIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = DatePickerIds.inputBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = DatePickerIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ViewDateInputBinding(rootView, inputView, selectorView, secondInputView, labelText,
          topBarrier, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(DatePickerDefaults.viewDateInput, parent);
    // The inflater already attached the layout to parent, so bind searches parent's descendants
    // for the six required views.
    return bind(parent);
  }
}
