/*
 * Binds one item layout that has two radio groups and a set of text inputs to fifteen public final
 * view fields plus its LinearLayout root. inflate loads ZalraRiaIds.itemZalraRia and passes the
 * result to bind, which also accepts a root inflated elsewhere. bind looks up each child by an
 * AppConfig id in declaration order and builds the binding only when all fifteen exist; otherwise
 * it throws a NullPointerException naming the first id it could not find. Several ids, such as
 * textArea, itemTextInput, itemContainer and the four service inputs, are shared with other item
 * layouts. Each lookup searches only beneath the given root, so that sharing does not mix views
 * from different layouts.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import ru.zenvinex.core.android.views.TextInputAreaView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemZalraRiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * group holds zalraRiaRadioGroup and secondGroup holds zalraRiaSecondRadioGroup. The four radio
   * buttons are found independently from the root, and bind does not check which group contains
   * each one.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  /**
   * description, weight and length are filled from the textArea, firstServiceInput and
   * secondServiceInput ids.
   */
  @NonNull
  public final TextInputAreaView description;

  @NonNull
  public final TextInputView weight;

  @NonNull
  public final TextInputView length;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextInputView selectPassengerPicker;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioButton fourthRadio;

  @NonNull
  public final RadioGroup secondGroup;

  @NonNull
  public final TextInputView width;

  @NonNull
  public final TextInputView height;

  /**
   * The constructor takes fifteen views besides the root, including four RadioButton and five
   * TextInputView parameters. bind must pass them in this exact order, because swapped arguments
   * of the same type still compile.
   */
  private ItemZalraRiaBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull RadioGroup group, @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull TextInputAreaView description, @NonNull TextInputView weight,
      @NonNull TextInputView length, @NonNull ImageButton actionButton,
      @NonNull TextInputView selectPassengerPicker, @NonNull ConstraintLayout titleContainer,
      @NonNull RadioButton thirdRadio, @NonNull RadioButton fourthRadio,
      @NonNull RadioGroup secondGroup, @NonNull TextInputView width,
      @NonNull TextInputView height) {
    this.rootView = rootView;
    this.label = label;
    this.group = group;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.description = description;
    this.weight = weight;
    this.length = length;
    this.actionButton = actionButton;
    this.selectPassengerPicker = selectPassengerPicker;
    this.titleContainer = titleContainer;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.secondGroup = secondGroup;
    this.width = width;
    this.height = height;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZalraRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalraRiaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it provide layout params without adding the
    // view. addView follows only when attachToParent is true, and parent must not be null in that
    // case.
    View root = inflater.inflate(ZalraRiaIds.itemZalraRia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalraRiaBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Every check breaks to the code after this block, skipping the return, and id keeps the last
    // value assigned. For example, if the second radio group is absent, the first twelve lookups
    // succeed, id is AppConfig.zalraRiaSecondRadioGroup, and the width and height inputs are never
    // looked up.
    missingId: {
      id = AppConfig.zalraRiaLabel;
      // findChildViewById searches below rootView and returns null for an id it cannot find.
      // Because its result is generic, a matching view of the wrong class throws
      // ClassCastException on this line rather than failing the null check.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaRadioGroup;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaFirstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaSecondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = AppConfig.textArea;
      TextInputAreaView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppConfig.firstServiceInput;
      TextInputView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = AppConfig.secondServiceInput;
      TextInputView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppConfig.itemTextInput;
      TextInputView selectPassengerPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectPassengerPicker == null) {
        break missingId;
      }

      // Here titleContainer is a ConstraintLayout child found by id, not the root. It is a different
      // object from getRoot().
      id = AppConfig.itemContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaThirdRadio;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaFourthRadio;
      RadioButton fourthRadio = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = AppConfig.zalraRiaSecondRadioGroup;
      RadioGroup secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      // thirdServiceInput and fourthServiceInput fill width and height, as in ItemSpecialServiceBinding.
      id = AppConfig.thirdServiceInput;
      TextInputView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      id = AppConfig.fourthServiceInput;
      TextInputView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another class throws
      // ClassCastException after all children were found.
      return new ItemZalraRiaBinding((LinearLayout) rootView, label, group, firstRadio,
          secondRadio, description, weight, length, actionButton, selectPassengerPicker, titleContainer, thirdRadio,
          fourthRadio, secondGroup, width, height);
    }
    // getResourceName maps the failed numeric id to its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
