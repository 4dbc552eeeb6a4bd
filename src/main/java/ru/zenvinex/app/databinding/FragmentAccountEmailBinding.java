/*
 * Binds a fragment layout holding a single TextInputView for the email address. inflate places the
 * layout's views directly into the caller's parent and then binds that parent, so getRoot returns
 * the parent. bind throws a NullPointerException naming emailInput if that view is absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputView emailInput;

  private FragmentAccountEmailBinding(@NonNull View rootView, @NonNull TextInputView emailInput) {
    this.rootView = rootView;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.emailInput;
      TextInputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      return new FragmentAccountEmailBinding(rootView, emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked before inflating because it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag attaches the views to parent, so bind
    // then searches parent.
    inflater.inflate(LayoutIds.fragment_account_email, parent);
    return FragmentAccountEmailBinding.bind(parent);
  }
}
