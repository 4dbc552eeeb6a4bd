/*
 * Wraps the inflated subscription list layout in a holder that exposes its ConstraintLayout root
 * and eleven child views as final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so each instance comes from a root in which every required id
 * was found. bind looks the ids up one at a time. It either builds the binding or throws
 * NullPointerException naming the first id it could not find. An instance holds nothing beyond the
 * view references it was built with.
 */
package ru.zenvinex.brararia.databinding;

import subscriptionresources.Ids;
import subscriptionresources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.EmptyPageView;
import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the subscription list screen: app bar, toolbar, title, content container, list, loader,
 * empty page, retry button, info widget, cancel button and bottom bar. All eleven are required, so no field is ever null after bind.
 */
public final class BraraRiaFragmentListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final EmptyPageView emptyPage;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;
  /**
   * Declared as plain View, like cancelEditing and bottomView below, so bind does no cast for it
   * and accepts a view of any type under this id.
   */
  @NonNull
  public final View widgetInfo;
  @NonNull
  public final View cancelEditing;
  @NonNull
  public final View bottomView;

  /**
   * Only stores the references and checks none of them, because bind has already rejected every
   * null lookup before calling it.
   */
  private BraraRiaFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull Button retryButton,
      @NonNull EmptyPageView emptyPage, @NonNull LoaderView loader,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull View widgetInfo, @NonNull View cancelEditing, @NonNull View bottomView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.retryButton = retryButton;
    this.emptyPage = emptyPage;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.widgetInfo = widgetInfo;
    this.cancelEditing = cancelEditing;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraRiaFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraraRiaFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for the root. attachToRoot is
    // always false here, so the call returns the layout root rather than the parent, and attaching
    // is done separately below.
    View root = inflater.inflate(Layouts.braraRiaFragmentList, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BraraRiaFragmentListBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so the code after the labelled block can
    // report which one failed.
    int id;
    // The lookups run in field order. The first null result breaks out with `id` still naming
    // that view, and the remaining lookups are skipped. Reordering them changes which missing view
    // is reported.
    missingId: {
      id = Ids.appBar;
      // The cast throws ClassCastException if the view under this id is not an AppBarLayout. Only
      // a null result leads to the missing-view message.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = Ids.emptyPage;
      EmptyPageView emptyPage = (EmptyPageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      id = Ids.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.widgetInfo;
      View widgetInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetInfo == null) {
        break missingId;
      }
      id = Ids.cancelEditing;
      View cancelEditing = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditing == null) {
        break missingId;
      }
      id = Ids.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Reached only when all eleven lookups returned a view. A layout root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BraraRiaFragmentListBinding((ConstraintLayout) rootView, appBar,
          container, retryButton, emptyPage, loader, recyclerView, toolbar, titleText, widgetInfo, cancelEditing, bottomView);
    }
    // Reached only through break. Example: if the toolbar is absent, the seventh lookup breaks out
    // with id equal to Ids.toolbar, and titleText and the later lookups never run. The String
    // named missingId shares its name with the block label, which Java allows because labels and
    // variables are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
