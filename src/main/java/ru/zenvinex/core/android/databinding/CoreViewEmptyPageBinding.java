/*
 * Binds an empty-state page whose views are inflated straight into a caller-supplied parent, which
 * then serves as the binding's root. inflate requires the parent, adds the layout's views to it,
 * and binds the parent. bind looks up five views by id in a fixed order: action button, title,
 * image, scroll view and message. Two fields are named differently from their ids: image comes
 * from emptyImage and message comes from text. The first view not found is reported by its id's
 * resource name.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_empty_page.xml.
 */
public final class CoreViewEmptyPageBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView message;

  private CoreViewEmptyPageBinding(@NonNull View root, @NonNull Button actionButton,
      @NonNull TextView title, @NonNull ImageView image, @NonNull NestedScrollView scrollView,
      @NonNull TextView message) {
    this.root = root;
    this.actionButton = actionButton;
    this.title = title;
    this.image = image;
    this.scrollView = scrollView;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go into it and the parent itself is bound
    // as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so the page's views become the parent's children before
    // bind searches them.
    inflater.inflate(LayoutIds.core_view_empty_page, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewEmptyPageBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent lookup, so a break reports exactly the view that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The image field is filled from the emptyImage id, so a missing image is reported under
      // emptyImage, not image.
      id = ViewIds.emptyImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The message field is filled from the text id, so an error for it names text.
      id = ViewIds.text;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, or whatever view a caller binds directly.
      return new CoreViewEmptyPageBinding(rootView, actionButton, title, image, scrollView, message);
    }
    // Reached only when a lookup returned null, for example a parent lacking the scroll view
    // yields a message naming scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
