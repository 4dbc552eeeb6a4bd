package app.injection2;

import searchform.SearchFormViewModel;

public final class ProviderInjector {

    public static void injectProvider(SearchFormComposeFragment fragment, xf.a_2<SearchFormViewModel> provider) {
        fragment.searchFormViewModelProvider = provider;
    }

}
