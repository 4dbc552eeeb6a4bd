/*
 * Holds typed references to a title, a TextViewSelector and a subtitle that a layout places inside
 * a caller-supplied parent. inflate attaches the layout to parent and binds parent, so the
 * binding's root is the caller's own view group. bind resolves the three children in a fixed order
 * (title, selector, subtitle) and stops at the first absent one.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.TextViewSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoreViewSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextViewSelector selector;

  @NonNull
  public final TextView subtitle;

  private CoreViewSelectorBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextViewSelector selector, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.selector = selector;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the views are attached to parent and parent becomes the binding
    // root. A null parent leaves nothing to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.core_view_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.selector_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_view_selector;
      // The cast throws ClassCastException if the view with this ID exists but is not a
      // TextViewSelector. A missing view gives null and takes the break instead.
      TextViewSelector selector = (TextViewSelector) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = ViewIds.selector_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CoreViewSelectorBinding(rootView, title, selector, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
