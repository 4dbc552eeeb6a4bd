package app.injection2;

import androidx.lifecycle.h1_2;

import ru.zenvinex.searchform.ui.main.SearchFormFragment;

public final class SearchFormFragmentInjector {

    public static void injectViewModelFactory(SearchFormFragment fragment, h1_2.b_2 vm) {
        fragment.viewModelFactory = vm;
    }

}
