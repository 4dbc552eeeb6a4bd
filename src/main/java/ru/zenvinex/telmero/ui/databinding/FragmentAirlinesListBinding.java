/*
 * Binds the airlines list fragment's layout: a search EditText and a RecyclerView of airlines.
 * bind() looks up both views under the given root by id and hands them to the private constructor,
 * which only stores them.
 */
package ru.zenvinex.telmero.ui.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.zenvinex.R;

/** View binding of layout/fragment_airlines_list: the search field and the airline list. */
public final class FragmentAirlinesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView airlinesList;

  private FragmentAirlinesListBinding(@NonNull View rootView, @NonNull EditText editSearch,
      @NonNull RecyclerView airlinesList) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.airlinesList = airlinesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirlinesListBinding bind(@NonNull View rootView) {
    // The layout ids are snake_case and the fields are camelCase, so edit_search fills editSearch
    // and airlines_list fills airlinesList. Unlike the checked bind() methods, this one makes no
    // check of its own for a missing view.
    return new FragmentAirlinesListBinding(rootView, rootView.findViewById(R.id.edit_search),
        rootView.findViewById(R.id.airlines_list));
  }
}
