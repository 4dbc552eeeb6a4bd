/*
 * Binds the refund layout, which has one ImageView and three TextViews under a root supplied by
 * the caller. inflate attaches the layout into parent and binds parent, so lookups search the
 * parent's whole subtree. bind resolves the four ids in field order and throws a
 * NullPointerException naming the first absent one.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRefundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The three TextView parameters share one type, so their order must stay matched to the ids used
   * in bind. The compiler cannot catch a swap.
   */
  private ViewRefundBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception if a caller passes null despite the annotation, before the
    // inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // The content is attached to parent, and the inflater's return value is parent itself.
      inflater.inflate(LayoutIds.viewRefund, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static ViewRefundBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.refundImageView;
      // The image is looked up first, so its absence is reported ahead of any missing text view.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.refundTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.refundTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.refundTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ViewRefundBinding(rootView, imageView, textView1, textView2, textView3);
    }
    // The id still holds the resource whose lookup returned null, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
