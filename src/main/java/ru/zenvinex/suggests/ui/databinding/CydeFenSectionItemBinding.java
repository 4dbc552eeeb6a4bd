/*
 * Binds the section header layout, whose root is a LinearLayout, to a holder exposing that root
 * and its single header text view. inflate loads the layout and delegates to bind, and bind throws
 * NullPointerException naming the id when the header view is absent.
 */
package ru.zenvinex.suggests.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.CompatTextView;

import suggestresources.SuggestIds;
import suggestresources.SuggestLayouts;

public final class CydeFenSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompatTextView headerText;

  private CydeFenSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CompatTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeFenSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CydeFenSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(SuggestLayouts.item_place_suggest_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CydeFenSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the label still routes a miss past the return to the throw.
    missingId: {
      id = SuggestIds.headerText;
      CompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast only after the header is found; a root of another type throws
      // ClassCastException.
      return new CydeFenSectionItemBinding((LinearLayout) rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
