/*
 * Binds a child-ticket form layout, rooted in a LinearLayout, to four required views: a date
 * input, an information card, a text area and an uploader. inflate loads
 * ZalraRiaIds.viewChildTicketForm, attaches it to a parent only on request, and calls bind. bind
 * resolves the four views by AppConfig id in that order and throws a NullPointerException naming
 * the first missing id.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import ru.zenvinex.bottomsheetpopup.dateBottomSheet.DateInputView;
import ru.zenvinex.component_uploader.ui.UploaderView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.TextInputAreaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChildTicketFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateInputView dateInput;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final TextInputAreaView textArea;

  @NonNull
  public final UploaderView uploader;

  private ViewChildTicketFormBinding(@NonNull LinearLayout rootView,
      @NonNull DateInputView dateInput, @NonNull InformationCardView infoCard,
      @NonNull TextInputAreaView textArea, @NonNull UploaderView uploader) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.infoCard = infoCard;
    this.textArea = textArea;
    this.uploader = uploader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildTicketFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildTicketFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params because attachToRoot is false;
    // attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(ZalraRiaIds.viewChildTicketForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildTicketFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A failed check breaks past the return with id still set. For example, a missing uploader
    // leaves id as AppConfig.childTicketUploader after the first three lookups have succeeded.
    missingId: {
      id = AppConfig.childTicketDateInput;
      DateInputView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = AppConfig.childTicketInfoCard;
      InformationCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // The AppConfig.textArea id is also looked up by the item bindings, but this lookup searches
      // only beneath this rootView, so it finds the text area of this form.
      id = AppConfig.textArea;
      TextInputAreaView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = AppConfig.childTicketUploader;
      UploaderView uploader = ViewBindings.findChildViewById(rootView, id);
      if (uploader == null) {
        break missingId;
      }

      return new ViewChildTicketFormBinding((LinearLayout) rootView, dateInput, infoCard, textArea,
          uploader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
