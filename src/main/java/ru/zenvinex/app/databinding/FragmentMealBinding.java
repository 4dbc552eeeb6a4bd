/*
 * Gives typed access to ten child views of the meal layout. inflate builds the tree from
 * LayoutIds.fragmentMeal, then bind looks each child up by ID in a fixed order and stops at the
 * first one that is absent, throwing with that ID's resource name. Only when all ten are found
 * does it cast the root to FrameLayout and call the private constructor. Several field names
 * differ from the IDs they are read from, and the IDs webView, dividerView, mealImage,
 * subtitleText and detailsText are also required by other bindings here.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class FragmentMealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from ViewIds.dividerView despite the field name. It is typed as a plain View, so only
   * View methods are available without a cast.
   */
  @NonNull
  public final View emptyView;

  /**
   * firstTextView, secondTextView and thirdTextView come from subtitleText, detailsText and
   * mealExtraText, in that order. The numbering matches the lookup order, not the constructor's
   * parameter order.
   */
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ColoredWebView webView;

  /**
   * Private, so only bind creates instances. The parameter order differs from the lookup order, so
   * pass arguments by name-matching when adding a view.
   */
  private FragmentMealBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull View emptyView,
      @NonNull TextView firstTextView, @NonNull LoaderView loaderView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull ColoredWebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.firstTextView = firstTextView;
    this.loaderView = loaderView;
    this.relativeLayout = relativeLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root LayoutParams generated by parent; attachment
    // happens only through the addView below.
    View root = inflater.inflate(LayoutIds.fragmentMeal, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves id set to the ID whose lookup returned null, and the code after the block
    // reports that ID.
    missingId: {
      // webView is checked first, so a layout missing it and other views reports webView.
      id = ViewIds.webView;
      ColoredWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.mealButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.mealImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.mealList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mealLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.detailsText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.mealExtraText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.mealLoader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all ten lookups
      // have passed.
      return new FragmentMealBinding((FrameLayout) rootView, button, imageView, recyclerView,
          emptyView, firstTextView, loaderView, relativeLayout, secondTextView, thirdTextView,
          webView);
    }
    // getResourceName converts the int ID into a package:type/entry string. It throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
