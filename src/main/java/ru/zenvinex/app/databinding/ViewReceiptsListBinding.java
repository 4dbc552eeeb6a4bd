/*
 * Binds the receipts list layout: a RecyclerView, the ConstraintLayout helper widgets Barrier and
 * Group (one Barrier and two Groups), an ImageView, a TagLabelView and two TextViews. inflate
 * attaches the layout into the caller's parent and binds that parent. bind resolves the eight ids
 * in an order that differs from the field order and throws on the first absent one. It then passes
 * the views to the constructor in field order.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewReceiptsListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers, but they are found like ordinary views, so
   * each must also carry its id somewhere under the root.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A project view class. The lookup result is cast to it, so the id must belong to a TagLabelView
   * or a subclass.
   */
  @NonNull
  public final TagLabelView tagLabelView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ViewReceiptsListBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull Group group1, @NonNull Group group2, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TagLabelView tagLabelView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.group1 = group1;
    this.group2 = group2;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tagLabelView = tagLabelView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // Attaches the content to parent. The returned view is parent itself, which is why parent is
      // what gets bound.
      inflater.inflate(LayoutIds.viewReceiptsList, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static ViewReceiptsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.receiptsListTagLabelView;
      TagLabelView tagLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelView == null) {
        break missingId;
      }

      id = ViewIds.receiptsListGroup1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = ViewIds.receiptsListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.receiptsListImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.receiptsListTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.receiptsListBarrier;
      // The Barrier is checked only after five other views, so a missing barrier surfaces only
      // once those five exist.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.receiptsListTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.receiptsListGroup2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      // The constructor takes its arguments in field order, not lookup order. group1 and group2
      // share a type, as do textView1 and textView2, so swapping either pair would still compile
      // and would bind the wrong views.
      return new ViewReceiptsListBinding(rootView, barrier, group1, group2, imageView, recyclerView,
          tagLabelView, textView1, textView2);
    }
    // The failure message is built only here, using the id left over from the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
