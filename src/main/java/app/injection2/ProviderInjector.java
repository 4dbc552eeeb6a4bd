package app.injection2;

import searchform.SearchFormViewModel;

public final class ProviderInjector {

    public static void injectProvider(SearchFormComposeFragment fragment, javax.inject.Provider<SearchFormViewModel> provider) {
        fragment.searchFormViewModelProvider = provider;
    }

}
