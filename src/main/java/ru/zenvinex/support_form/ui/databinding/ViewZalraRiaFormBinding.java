/*
 * Binds a form layout whose LinearLayout root holds a Button and a RecyclerView, exposing them as
 * addAnimal and animalTransfers. inflate loads ZalraRiaIds.viewZalraRiaForm and passes it to bind,
 * which finds both views by AppConfig id and throws a NullPointerException naming the first one
 * that is missing.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewZalraRiaFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnimal;

  @NonNull
  public final RecyclerView animalTransfers;

  private ViewZalraRiaFormBinding(@NonNull LinearLayout rootView, @NonNull Button addAnimal,
      @NonNull RecyclerView animalTransfers) {
    this.rootView = rootView;
    this.addAnimal = addAnimal;
    this.animalTransfers = animalTransfers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZalraRiaFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZalraRiaFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(ZalraRiaIds.viewZalraRiaForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZalraRiaFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A missing button breaks out at once, so id is AppConfig.zalraRiaFormButton and the
    // RecyclerView is never looked up. If only the RecyclerView is missing, id is
    // AppConfig.zalraRiaRecycler.
    missingId: {
      id = AppConfig.zalraRiaFormButton;
      Button addAnimal = ViewBindings.findChildViewById(rootView, id);
      if (addAnimal == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaRecycler;
      RecyclerView animalTransfers = ViewBindings.findChildViewById(rootView, id);
      if (animalTransfers == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewZalraRiaFormBinding((LinearLayout) rootView, addAnimal, animalTransfers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
