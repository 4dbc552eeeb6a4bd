package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import ru.zenvinex.searchform.ui.main.SearchFormFragment;

public final class SearchFormFragmentInjector {

    public static void injectViewModelFactory(SearchFormFragment fragment, ViewModelProvider.Factory vm) {
        fragment.viewModelFactory = vm;
    }

}
