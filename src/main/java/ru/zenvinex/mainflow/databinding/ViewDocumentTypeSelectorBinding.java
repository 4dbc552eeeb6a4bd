/*
 * Binds the single document_type_selector child of a view_document_type_selector hierarchy. Unlike
 * the other bindings, inflate attaches the layout into the caller's parent and builds the binding
 * on that parent, so getRoot returns the parent passed in.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.SelectorView;

public final class ViewDocumentTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectorView documentTypeSelector;

  private ViewDocumentTypeSelectorBinding(@NonNull View rootView,
      @NonNull SelectorView documentTypeSelector) {
    this.rootView = rootView;
    this.documentTypeSelector = documentTypeSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocumentTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null from Java callers; this check fails before the inflater
    // is called, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_document_type_selector, parent);
    // bind searches parent's descendants. If this layout was already inflated into the same
    // parent, the first selector in child order is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewDocumentTypeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.document_type_selector;
      SelectorView documentTypeSelector =
          (SelectorView) ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSelector == null) {
        break missingId;
      }

      return new ViewDocumentTypeSelectorBinding(rootView, documentTypeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
